/*
 * Applies four constructor values to reel descriptors in the chain. a() changes ReelDescriptor
 * instances and d() changes ReelsBuilder instances, and both return the object they receive after
 * changing it in place.
 */
package com.rennonex.slot.client.thinclient.skin;

import com.rennonex.slot.client.gui.builders.ReelDescriptor;
import com.rennonex.slot.client.gui.builders.ReelsBuilder;
import com.rennonex.slot.client.gui.builders.SymbolHighlight;
import com.rennonex.slot.client.skin.HandlerChain;
import com.rennonex.slot.client.skin.PassThroughSkin;
import com.rennonex.ui.descriptor.Descriptor2;

public class DecoratorThinClientReelRun extends PassThroughSkin {

    private final int spinSpeed;
    private final int startSpeed;
    private final int stopSpeed;    
    private final double spinFactor;


    public DecoratorThinClientReelRun(final int spinSpd, final int startSpeed, final int stopSpeed, final double spinFactor) {
        super();
        this.spinSpeed = spinSpd;
        this.startSpeed = startSpeed;
        this.stopSpeed = stopSpeed;
        this.spinFactor = spinFactor;
    }

    @Override
    public SymbolHighlight a(final SymbolHighlight what, final HandlerChain chain) {
        // A spinSpeed of 0 or less leaves the symbol count alone. spinFactor is applied whenever
        // it is at least 0, so -1 keeps the existing speed but 0 calls setSpeed(0).
        if ( what instanceof ReelDescriptor ) {
            if (spinSpeed > 0)
                ((ReelDescriptor)what).setSymbolCount( spinSpeed );
            if (spinFactor >=  0.)
                ((ReelDescriptor)what).setSpeed( spinFactor );
        }
        
        return what;
    }
    
    @Override
    public Descriptor2 d(final Descriptor2 what, final HandlerChain chain) {
        // startSpeed feeds setRunDuration and stopSpeed feeds setReelGap, each only when above 0.
        // Any other descriptor type passes through unchanged.
        if ( what instanceof ReelsBuilder ) {
            if (startSpeed > 0)
                ((ReelsBuilder)what).setRunDuration( startSpeed );
            if (stopSpeed > 0)
                ((ReelsBuilder)what).setReelGap( stopSpeed );
        }
        
        return what;
    }

}
