package com.rennonex.mvc.storage.prefs;

import com.rennonex.callback.FlagListener;
import com.rennonex.mvc.model.Model;

/**
 * 
 * Built on top of an existing Model, this class
 * tracks the used keys and provides a getter interface
 * for each key separately.
 * 
 * 
 *
 */
public class UsedKeyPrefs implements FlagListener {

	private final boolean tracking;
	private final String keyPrefix;
	private final Model store;
	
	/**
	 * Creates a UsedKeyPrefs backed by a Model which has no prefix on item names.
	 * @param store the backing store
	 */
	public UsedKeyPrefs(Model store){
		// No prefix and tracking on, so every key used is recorded under "_used_values_".
		this(store, null, true);
	}
	
	/**
	 * Creates a UsedKeyPrefs backed by a Model which applies a prefix to item names.
	 * @param store the backing store
	 * @param keyPrefix the prefix applied to items from this collection
	 * @param tracking if true, keeps a list of used keys so they are registered again on reload
	 */
	public UsedKeyPrefs(Model store, String keyPrefix, boolean tracking){
		this.tracking = tracking;
		this.keyPrefix = keyPrefix;
		this.store = store;
		
		if(tracking){
			//ensure we have a tracking key for this stuff
			if(!store.hasKey("_used_values_")){
				store.addPersistentKey("_used_values_", String.class);
			}
			
			// Runs after the fields are set, because reloadUsedKeys reads tracking and store.
			reloadUsedKeys(); //get previously used keys in this map
		}
	}
	

	private String withPrefix(String key){
		if(keyPrefix!=null){
			return keyPrefix+key;
		}
		return key;
	}
	
	
	/**
	 * The used list holds comma-separated "type:key" entries, e.g. "b:sound,i:level". An empty
	 * list splits into one empty entry, which matches no prefix and is skipped. Entries with an
	 * unknown prefix are ignored too.
	 */
	public void reloadUsedKeys(){
		if(tracking){
			store.unload();
			String usedKeys = (String) store.getValue("_used_values_", "");
			String[] keys = usedKeys.split(",");
			for(String k:keys){
				if(k.startsWith("b:")){
					trackKey(k.substring(2), Boolean.class);
				}else if(k.startsWith("i:")){
					trackKey(k.substring(2), Integer.class);
				}
				if(k.startsWith("f:")){
					trackKey(k.substring(2), Float.class);
				}
				if(k.startsWith("s:")){
					trackKey(k.substring(2), String.class);
				}
			}
			store.unload();
		}
	}

	/**
	 * Registers the key in the store. With tracking on, the key is persistent and its entry is
	 * added to the used list once.
	 */
	protected void trackKey(String key, Class<?> stype){
		if(tracking){
			if(!store.hasKey(key)){
				store.addPersistentKey(key, stype);
			}
			
			String used = "";
			if(stype.equals(String.class)){
				used = "s:";
			}else if(stype.equals(Boolean.class)){
				used = "b:";
			}else if(stype.equals(Integer.class)){
				used = "i:";
			}else if(stype.equals(Float.class)){
				used = "f:";
			}
			
			used += key;
			
			String oldused = store.getValue("_used_values_", "");
			// match whole entries of the comma separated list only
			if(!("," + oldused + ",").contains("," + used + ",")){
				// The first entry goes in without a leading comma. ",b:ab," does not contain
				// ",b:a,", so "b:a" is still added.
				if(oldused.length()>0){
					oldused+=",";
				}
				oldused+=used;
			}
			store.setValue("_used_values_", oldused);
		}else{
			if(!store.hasKey(key)){
				store.addKey(key, stype);
			}
		}
	}
	
	@Override
	public void setFlag(String id, boolean value) {
		id = withPrefix(id);
		trackKey(id, Boolean.class);
		// The value is persisted only when tracking is on.
		store.builder().set(id, Boolean.valueOf(value)).commit(tracking);
		return;
	}

	
	
	@Override
	public boolean applyFlag(String id, boolean value) {
		id = withPrefix(id);
		
		// Unknown keys return the given default and are not registered.
		if(store.hasKey(id)){
			return store.getValue(id, Boolean.valueOf(value)).booleanValue();
		}else{
			return value;
		}

	}

}
