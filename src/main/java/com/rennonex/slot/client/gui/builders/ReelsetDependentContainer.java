/*
 * Builds a ValueVisibility container only when the active reelset is one of those listed with
 * addReelset, or when no active reelset applies. createElement reads the active reelset from the
 * SlotGame state when the context property reelsetdependent is "1", and uses -1 otherwise.
 * buildWithReelsets compares that value against the list and either builds the component or skips
 * it. applyTo and equals carry the reelset list along with the base layout data.
 */
package com.rennonex.slot.client.gui.builders;

import com.rennonex.core.log.Check;
import com.rennonex.slot.client.SlotGame;
import com.rennonex.slot.client.SpinState2;
import com.rennonex.slot.client.gui.components.ValueVisibility;
import com.rennonex.ui.descriptor.Applicable;
import com.rennonex.ui.descriptor.BaseLayout;
import com.rennonex.ui.descriptor.Descriptor2;
import com.rennonex.ui.widget.Container;
import com.rennonex.ui.widget.Widget;
import com.rennonex.ui.widget.PlaybackContext;

import java.util.Vector;

public final class ReelsetDependentContainer extends BaseLayout implements Applicable {

	/**
	 * Holds Integer objects in insertion order; duplicates are kept.
	 */
	private Vector reelsetIndexes = new Vector();
	/**
	 * Set by addReelset, so applyTo copies reelsets only after at least one was added.
	 */
	private boolean hasReelsets = false;

	protected ReelsetDependentContainer() {
	}


	public static ReelsetDependentContainer create() {
		return new ReelsetDependentContainer();
	}


	// a reelset of -1 builds the component regardless of the configured reelsets
	private ValueVisibility buildWithReelsets(Container _parent, PlaybackContext _pcontext, int _actreelset) {
		// Copies the list into an int array for the component while checking for the active value.
		// For example, reelsets 2 and 5 with active reelset 5 build the component, while active
		// reelset 0 returns null.
		int[] thereelsets=new int[reelsetIndexes.size()];
		boolean found=false;
		
		for(int i=0; i<thereelsets.length; ++i) {
			thereelsets[i]=((Integer)reelsetIndexes.elementAt(i)).intValue();
			if(!found && thereelsets[i]==_actreelset) {
				found=true;
			}
		}	
		
		ValueVisibility result=null;
		
		// -1 builds regardless of the list; when nothing matches, null is returned and no widget
		// is added.
		if(found || (_actreelset==-1)) {

			// getWidth and getHeight form the first size pair, and computeWidth and computeHeight
			// against the parent give the requested size.
			result=newComponent(_parent, getWidth(), getHeight(), computeWidth(_parent), computeHeight(_parent), thereelsets);
	
			drawAll(result, _pcontext);
		}
		
		return result;
		
	}

	
	@Override
	public Widget createElement( Container _parent, PlaybackContext _pcontext ) {
		Widget result = null;
		
		// The comparison is written constant-first, so a missing property counts as not "1"
		// instead of throwing.
		if("1".equals(_pcontext.getProperty("reelsetdependent")) && _pcontext instanceof SlotGame) {
			SpinState2 state=((SlotGame)_pcontext).getState();
			if(state!=null) {
				// Without lines on the accumulator the active reelset is 0, which builds only if 0
				// is listed.
				int iactiv=0;
				if(state.getAccumulator().hasLines()) {
					iactiv=state.getAccumulator().getStage();
				}
				result=buildWithReelsets(_parent, _pcontext, iactiv);
			}
			else {
				// With no game state yet, the component is built unconditionally.
				result=buildWithReelsets(_parent, _pcontext, -1);
			}
		}
		else {
			result=buildWithReelsets(_parent, _pcontext, -1);
		}	
		return result;
	}
	
	
	
	/**
	 * Factory for the container; buildWithReelsets calls it only after the reelset test passes.
	 */
	protected ValueVisibility newComponent( Container _parent, int _width, int _height, int _reqwidth, int _reqheight, int[] _reelsets ) {
		return new ValueVisibility(_parent, _width, _height, _reqwidth, _reqheight, _reelsets) ;
	}
	
	@Override
	public void load( PlaybackContext _pcontext ) {
		int ccount=children.size();

		for(int i=0; i<ccount; ++i) {
			((Descriptor2)children.elementAt(i)).load(_pcontext);
		}
	}

	public ReelsetDependentContainer withChild(Descriptor2 _child) {
		addChild(_child);
		return this;
	}

	public ReelsetDependentContainer addReelset(int _index) {
		// Boxing is needed because Vector stores objects.
		reelsetIndexes.addElement(new Integer(_index));
		hasReelsets=true;
		return this;
	}

	@Override
	public void applyTo(Descriptor2 _other) {
		boolean match=  _other instanceof ReelsetDependentContainer;
		Check.check(match, "Descriptor is no DContainerReelsetDependent");
		
		if(match) {
			ReelsetDependentContainer other=(ReelsetDependentContainer) _other;
			
			copyTo(other);
			
			// Reelsets are appended to the target's existing list, so applying twice repeats them.
			if(hasReelsets) {
				for(int i=0; i<reelsetIndexes.size(); ++i) {
					other.addReelset(((Integer)reelsetIndexes.get(i)).intValue());
				}
			}
		}
	}

	public ReelsetDependentContainer withSize(int _width, int _height) {
		setSize(_width, _height);
		return this;
	}

	@Override
	public boolean equals( Object _other ) {
		boolean result=true;

		// Identity gives true at once; otherwise the base fields, the type and the reelset lists
		// must all match. Vector.equals compares elements in order, so the same reelsets added in
		// a different order are unequal.
		if(!(this==_other)) {
			if(!super.equals(_other)) {
				result=false;
			}
			else if(!(_other instanceof ReelsetDependentContainer)) {
				result=false;
			}
			else {
				ReelsetDependentContainer other=(ReelsetDependentContainer) _other;
				if(reelsetIndexes==null) {
					if(other.reelsetIndexes!=null) {
						result=false;
					}
				}
				else if(!reelsetIndexes.equals(other.reelsetIndexes)) {
					result=false;
				}
				
			}
		}
		return result;
	}


}
