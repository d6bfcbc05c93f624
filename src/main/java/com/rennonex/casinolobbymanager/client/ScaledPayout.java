/*
 * Computes payout amounts from a unit derived from a base amount, or after configure from
 * per-stake multipliers or a ratio. Before configure, payoutFor uses the unit with multiplier and
 * baseWin; after it, payoutFor splits base over spins and goes through computeAmountRounded.
 * setAmountByKey and setAmount change the multiplier and stake scale these read.
 */
package com.rennonex.casinolobbymanager.client;

import com.rennonex.core2.IntParser;

/**
 * Payout amounts scaled from a base unit.
 */
public class ScaledPayout implements ValueSource
{
    
    int spins;
    int[] multipliers;
    double ratio;
    boolean explicit;
    double stakeScale;
    
    boolean configured = false;
    
    double bet;
    double baseWin;
    double multiplier;
    double unit;
    double base;
    double[] table;
    
    /**
     * @param base
     * @param bet
     * @param explicit
     * @param unit
     * @param percent
     * @param baseWin
     * @param multiplier
     */
    public ScaledPayout( double base,
                         double bet,
                         boolean explicit,
                         double unit,
                         double percent,
                         double baseWin,
                         double multiplier )
    {
        this.bet = bet;
        this.baseWin = baseWin;
        this.multiplier = multiplier;
        this.unit = 1;
        
        
        // A percent of exactly 1.0 stays a ratio of 1; any other value, such as 25, becomes 0.25.
        if ( percent != 1.0d )
            percent /= 100.0d;
        
        double mul = 1;
        
        if ( explicit )
        {
            this.unit = unit;
        }
        else
        {
            // Picks the largest 1, 2, 3, 4, 5 or 8 times a power of ten that fits within base. For
            // base 250, ratio 1: mul 1 gives 8, mul 10 gives 80, mul 100 gives 200 since 300
            // exceeds 250, and 1000 ends the loop. If base is below the ratio, unit stays 1.
            for ( ; ( mul * percent ) <= base; mul *= 10 )
            {
                if ( ( 1*mul*percent ) <= base )
                    this.unit = 1 * mul;
                if ( (2*mul*percent) <= base )
                    this.unit = 2 * mul;
                if ( (3*mul*percent) <= base )
                    this.unit = 3 * mul;
                if ( (4*mul*percent) <= base )
                    this.unit = 4 * mul;
                if ( (5*mul*percent) <= base )
                    this.unit = 5 * mul;
                if ( (8*mul*percent) <= base )
                    this.unit = 8 * mul;
            }
        }
        
        this.base = this.unit;
        
        table = new double[] {
                1
        };
    }
    
    @Override
    public double getTotal()
    {
        return base;
    }
    
    @Override
    public double getAmountAt( int index )
    {
        if ( index >= table.length )
            return 0.0d;
        return table[index];
    }
    
    @Override
    public double computeAmount( int x, int y, String k, double stake )
    {
        return computeAmountRounded( x, y, k, stake, explicit );
    }
    
    @Override
    public double computeAmountRounded( int x, int y, String k, double stake, boolean rounded )
    {
        double l = x * y;
        
        double w = 0;
        
        if ( ratio > 0 )
        {
            w = bet * 100 / stakeScale;
            w = ratio * w;
            w = Math.floor( w );
            
            
            w += unit * multiplier;
        }
        else if ( table != null && multipliers != null )
        {
            boolean found = false;
            
            int factor = 0;
            
            int i = 0;
            // There is no break, so when a stake appears twice the multiplier of the last match is
            // used.
            for ( ; i < table.length; i++ )
            {
                if ( table[i] == stake )
                {
                    found = true;
                    factor = multipliers[i];
                }
            }
            
            if ( found )
            {
                // For x 2, y 5, factor 3, multiplier 1, stake 1: unrounded gives 2*3 + 10 = 16,
                // rounded gives 10*3 + 10 = 40.
                w = ( rounded ? l : x ) * factor + multiplier * l * stake;
            }
        }
        
        
        return w;
    }
    
    @Override
    public boolean setAmountByKey( String k, double a )
    {
        multiplier = a;
        return true;
    }
    
    @Override
    public double getDefault()
    {
        return 0;
    }
    
    @Override
    public double getAmountByKey( String k )
    {
        return payoutFor( k, getAmountAt( 0 ) );
    }
    
    /**
     * 
     * @param p the stake scale used for ratio based payouts
     */
    @Override
    public void setAmount( double p )
    {
        stakeScale = p;
    }
    
    public void configure( int[] multipliers,
                           double ratio,
                           boolean explicit,
                           double[] table,
                           int spins,
                           double base )
    {
        configured = true;
        this.spins = spins;
        this.base = base;
        
        this.multipliers = multipliers;
        this.ratio = ratio;
        this.explicit = explicit;
        this.table = table;
    }
    
    public double payoutFor( String fpayline, double s )
    {
        boolean found = false;
        
        for ( int i = 0; i < table.length; i++ )
        {
            if ( table[i] == s )
                found = true;
        }
        
        if ( !found )
            return 0;
        
        if ( !configured )
        {
            // For unit 200, multiplier 1.5, s 1 and baseWin 2: floor(300) + 400 = 700.
            double pout = Math.floor( unit * multiplier * s );
            return pout + unit * baseWin;
        }
        
        int n = IntParser.toInt( this.base / this.spins );
        
        return computeAmount( n, spins, fpayline, s );
    }
    
}
