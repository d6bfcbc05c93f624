package com.rennonex.mvc.list;

import com.rennonex.mvc.model.Model;

import java.util.List;
import java.util.Vector;

/**
 * Reads lists from Model by key. The single instance is created on the first getInstance call.
 */
public class DefaultListProvider implements ListDataSource {
	private static DefaultListProvider instance;
	
	public static ListDataSource getInstance() {
		if(instance == null) {
			instance = new DefaultListProvider();
		}
		return instance;
	}
	
	/**
	 * Retrieves the item count of a list represented by an object of type Object[], List or Vector stored in Model.
	 * @param dataKey Key of the list stored in the model.
	 */
	@Override
	public int getCount(int state, String dataKey) {
		int count = 0;
		Model model = Model.getInstance();
		Object raw = model.getRaw(dataKey);
		
		if(raw instanceof Object[]) {
			Object[] arr = (Object[]) raw;
			count = arr.length;
		}
		else if(raw instanceof List) {
			List<?> set = (List<?>) raw;
			count = set.size();
		}
		else if(raw instanceof Vector) {
			Vector<?> set = (Vector<?>) raw;
			count = set.size();
		}
		
		return count;
	}
	
	/**
	 * Retrieves an item stored in an Object[], List or Vector at the specified index.
	 * @param index The index to retrieve.
	 * @param dataKey The data key to look in.
	 * @return The requested object or null if the key does not yield an object stored in a known collection type.
	 */
	@Override
	public Object getItem(int state, int index, String dataKey) {
		Object item = null;
		Object raw = Model.getInstance().getRaw(dataKey);
		
		if(raw instanceof Object[]) {
			Object[] arr = (Object[]) raw;
			item = arr[index];
		}
		else if(raw instanceof List) {
			List<?> set = (List<?>) raw;
			item = set.get(index);
		}
		else if(raw instanceof Vector) {
			Vector<?> set = (Vector<?>) raw;
			item = set.get(index);
		}
		
		return item;
	}
}
