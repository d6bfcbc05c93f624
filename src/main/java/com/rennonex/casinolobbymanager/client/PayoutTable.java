package com.rennonex.casinolobbymanager.client;

import com.rennonex.casinolobbymanager.filter.ReelFilter;
import com.rennonex.core2.ArraySorter;
import com.rennonex.core2.IntParser;
import com.rennonex.core2.Json;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Payout table parsed from a JSON list of entries. Each entry has an id
 * ("n"), a stake ratio ("p") and the values used to compute its win.
 */
public class PayoutTable implements ValueSource
{
    
    int[] matchedIndexes;
    double payout;
    double betAmount;
    double betPercent;
    int maxPay;
    
    /**
     * The table is an unordered vector of Hashtables which have the keys "s", "b", "p", "t"
     * and "n", and optionally "j"
     * 
     * The table is parsed from a supplied json string
     */
    Vector table;
    
    double percentBase;
    int[] sourceIndexes;
    int[] targetIndexes;
    int[] filterIndexes;
    int[] extraLines;
    int ways;
    double bet;
    double maxBet;
    boolean split;
    int splitCount;
    String sourceKey;
    double baseAmount;
    
    /**
     * @param percentBase NOTE: STANDARD PERCENT VALUE (0-100) NOT ACTUAL RATIO (0-1)
     */
    public PayoutTable( int[] sourceIndexes,
                        int[] targetIndexes,
                        int[] filterIndexes,
                        int[] extraLines,
                        int ways,
                        double bet,
                        double maxBet,
                        double percentBase,
                        boolean split,
                        int splitCount,
                        String json,
                        double base )
    {
        // Each entry is expected to carry "n" as a String and "p" as a Double; lookups cast them
        // without checks.
        this.table = Json.parseVector( json );
        this.percentBase = percentBase;
        
        // A ratio of 1.0 is taken as 100 percent
        if ( this.percentBase == 1.0d )
        {
            this.percentBase = 100.0d;
        }
        this.sourceIndexes = sourceIndexes;
        this.targetIndexes = targetIndexes;
        this.filterIndexes = filterIndexes;
        this.extraLines = extraLines;
        this.ways = ways;
        this.bet = bet;
        this.maxBet = maxBet;
        this.split = split;
        this.splitCount = splitCount;
        this.sourceKey = json;
        this.baseAmount = base;
        // recalculate needs percentBase and all index arrays set first.
        recalculate();
    }
    
    /**
     * Compute the win of an entry.
     * 
     * @param x
     * @param y
     * @param entry a hashtable that should contain entries for
     *           "s" (boolean), "b" (double), "p" (double),
     *           "t" (double) and optionally "j" (double)
     * @return the win, 0 if there is no entry
     */
    private double computeWin( int x, int y, Hashtable entry )
    {
        if ( entry == null )
        {
            return 0d;
        }
        
        boolean s = ( (Boolean) entry.get( "s" ) ).booleanValue();
        double b = ( (Double) entry.get( "b" ) ).doubleValue();
        double p = ( (Double) entry.get( "p" ) ).doubleValue();
        double t = ( (Double) entry.get( "t" ) ).doubleValue();
        // A missing "j" counts as 0.
        double j = (Double) entry.get( "j" ) == null ? 0 : ( (Double) entry.get( "j" ) ).doubleValue();
        
        
        //
        // Scale to the percent base
        //
        j = j * 100 / percentBase;
        double betScaled = betAmount * 100 / percentBase;
        
        // Entries with t > 0 return without flooring, and p, x and y are not used.
        if ( t > 0 )
        {
            return j + betPercent * b * 1d / t;
        }
        
        double r = p * ( x * y );
        // Example: x=3, y=5, p=2, j=10, betScaled=20, b=1, s=false gives r=30, then floor(10*30/20
        // + 3*1) = 18. With s true the b term uses x*y instead of x.
        r = Math.floor( j * r * 1d / betScaled + ( s ? x * y : x ) * b );
        
        return r;
    }
    
    private int[] intersectIndexes( int[] values,
                                    int[] sourceIndexes,
                                    int[] filterIndexes )
    {
        // A null filter returns values unchanged. Otherwise only positions whose sourceIndexes
        // value appears in the filter are kept, in source order. values must be at least as long
        // as sourceIndexes.
        if ( filterIndexes == null )
        {
            return values;
        }
        
        // The first pass only counts matches to size the result exactly; the second pass fills it.
        int count = 0;
        int v;
        int v2;
        for ( v = 0; v < sourceIndexes.length; v++ )
        {
            for ( v2 = 0; v2 < filterIndexes.length; v2++ )
            {
                if ( sourceIndexes[v] == filterIndexes[v2] )
                {
                    count++;
                    break;
                }
            }
        }
        
        int[] rval = new int[count];
        int iptr = 0;
        
        for ( v = 0; v < sourceIndexes.length; v++ )
        {
            for ( v2 = 0; v2 < filterIndexes.length; v2++ )
            {
                if ( sourceIndexes[v] == filterIndexes[v2] )
                {
                    rval[iptr] = values[v];
                    iptr++;
                    break;
                }
            }
        }
        
        return rval;
    }
    
    /**
     * Find the entry that matches the supplied id and stake ratio.
     * With an empty id there's a fallback to find entries based
     * on the stake ratio alone.
     * 
     * @param id the id match
     * @param stake the stake ratio
     * @return the entry, or null
     */
    private Hashtable findEntry( String id, double stake )
    {
        int t;
        Hashtable h;
        
        for ( t = 0; t < table.size(); t++ )
        {
            h = (Hashtable) table.get( t );
            // The stake ratio is compared with exact double equality.
            if ( h.get( "n" ).equals( id ) && ( (Double) h.get( "p" ) ).doubleValue() == stake )
                return h;
        }
        
        // The fallback returns the first entry whose stake ratio matches, whatever its id.
        if ( "".equals( id ) )
        {
            for ( t = 0; t < table.size(); t++ )
            {
                h = (Hashtable) table.get( t );
                if ( ( (Double) h.get( "p" ) ).doubleValue() == stake )
                    return h;
            }
        }
        
        return null;
    }
    
    /**
     * Find all entries that match the supplied id.
     * 
     * @param id
     * @return the entries, or null if there are none
     */
    private Hashtable[] findEntries( String id )
    {
        // The first pass counts matches so the array can be sized; the second pass fills it in
        // table order.
        int n = 0;
        for ( int t = 0; t < table.size(); t++ )
        {
            if ( ( (String) ( (Hashtable) table.get( t ) ).get( "n" ) ).equals( id ) )
                n++;
        }
        
        if ( n == 0 )
            return null;
        
        Hashtable[] rval = new Hashtable[n];
        n = 0;
        
        for ( int t = 0; t < table.size(); t++ )
        {
            Hashtable h = (Hashtable) table.get( t );
            if ( ( (String) h.get( "n" ) ).equals( id ) )
                rval[n++] = h;
        }
        
        return rval;
    }
    
    private void recalculate()
    {
        betPercent = bet * 100d / percentBase;
        
        // matchedIndexes must not be empty, because element 0 is read unconditionally below.
        matchedIndexes = intersectIndexes( sourceIndexes, targetIndexes, filterIndexes );
        
        int p;
        
        maxPay = matchedIndexes[0];
        int minPay = matchedIndexes[0];
        for ( p = 1; p < matchedIndexes.length; p++ )
        {
            if ( matchedIndexes[p] < minPay )
                minPay = matchedIndexes[p];
            if ( matchedIndexes[p] > maxPay )
                maxPay = matchedIndexes[p];
        }
        
        int maxBetPct = IntParser.toInt( bet * 100d / percentBase );
        int maxBetPct2 = IntParser.toInt( this.maxBet * 100d / this.percentBase );
        
        ReelFilter calculator;
        calculator = new ReelFilter( maxBetPct, maxBetPct2, ways, maxPay, minPay );
        
        if ( extraLines != null )
            calculator.setSource( extraLines );
        
        if ( split )
            calculator.setModulus( 100 / splitCount, matchedIndexes );
        
        calculator.filter();
        int[] maxi = calculator.getFiltered();
        
        // betAmount always equals maxBet after a recalculation, which affects computeWin and
        // setAmountByKey.
        betAmount = this.maxBet;
        
        if ( maxi.length == 0 )
            payout = 0.0d;
        else
        {
            p = maxPay;
            // Example: last filtered value 12 and maxPay 5 give a payout of 60.
            payout = maxi[maxi.length - 1] * p;
        }
    }
    
    
    /**
     * The total payout value possible in this table
     * @return the top payout's amount
     */
    @Override
    public double getTotal()
    {
        return payout;
    }
    
    @Override
    public double getAmountAt( int index )
    {
        if ( index >= table.size() )
            return 0.0d;
        
        // The stake ratios are rebuilt and sorted on every call. An index at or past the table
        // size returns 0.
        double[] values = new double[table.size()];
        int i;
        
        for ( i = 0; i < table.size(); i++ )
        {
            values[i] = ( ( (Double) ( (Hashtable) table.get( i ) ).get( "p" ) ).doubleValue() );
        }
        
        ArraySorter.sortDoubles( values, false );
        
        return values[index];
    }
    
    /**
     * 
     * @param x
     * @param y
     * @param key entry key
     * @return the win at the first stake ratio
     */
    public double winFor( int x, int y, String key )
    {
        return computeAmount( x, y, key, getAmountAt( 0 ) );
    }
    
    @Override
    public double computeAmount( int x, int y, String k, double amount )
    {
        return computeWin( x, y, findEntry( k, amount ) );
    }
    
    @Override
    public double computeAmountRounded( int x, int y, String k, double amount, boolean rounded )
    {
        // The rounded flag has no effect here.
        return computeAmount( x, y, k, amount );
    }

    /**
     * Get the amount that matches the supplied key
     */
    @Override
    public double getAmountByKey( String k )
    {
        // This undoes the payout product. Example: payout 60 and maxPay 5 give x=12, y=5.
        int x = IntParser.toInt( payout / maxPay );
        int y = maxPay;
        return winFor( x, y, k );
    }
    
    /**
     * 
     * @param perc standard percentage (1-100) not ratio (0-1) 
     */
    @Override
    public void setAmount( double perc )
    {
        this.percentBase = perc;
        
        // A ratio of 1.0 is taken as 100 percent
        if ( this.percentBase == 1.0d )
        {
            // The 1.0 handling matches the constructor, and every change recalculates the payout.
            this.percentBase = 100.0d;
        }
        
        recalculate();
    }
    
    @Override
    public boolean setAmountByKey( String k, double a )
    {
        Hashtable[] entries = findEntries( k );
        if ( entries != null )
        {
            for ( int v = 0; v < entries.length; v++ )
                entries[v].put( "j", new Double( betAmount * a ) );
            return true;
        }
        return false;
    }
    
    @Override
    public double getDefault()
    {
        return baseAmount;
    }
    
}
