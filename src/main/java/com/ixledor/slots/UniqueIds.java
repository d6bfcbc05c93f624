package com.ixledor.slots;

import com.rennonex.mvc.IdGenerator;

/**
 * Unique IDs that are required e.g. for states or deposited views in
 * states.
 * 
 */
public class UniqueIds {

	/**
	 * Each field takes IdGenerator.nextId() in declaration order when the class is initialized.
	 * They are not compile-time constants, so they cannot be switch case labels. Reordering the
	 * fields changes which field gets which id.
	 */
	public static final int uniqueIdA = IdGenerator.nextId();
	public static final int uniqueIdB = IdGenerator.nextId();
	public static final int uniqueIdC = IdGenerator.nextId();
	public static final int uniqueIdD = IdGenerator.nextId();
	public static final int uniqueIdE = IdGenerator.nextId();
	public static final int uniqueIdF = IdGenerator.nextId();
	public static final int uniqueIdG = IdGenerator.nextId();
	public static final int uniqueIdH = IdGenerator.nextId();
	public static final int uniqueIdI = IdGenerator.nextId();
	public static final int uniqueIdJ = IdGenerator.nextId();
	public static final int uniqueIdK = IdGenerator.nextId();
	public static final int uniqueIdL = IdGenerator.nextId();
	public static final int uniqueIdM = IdGenerator.nextId();
	public static final int uniqueIdN = IdGenerator.nextId();
	public static final int uniqueIdO = IdGenerator.nextId();
	public static final int uniqueIdP = IdGenerator.nextId();
	public static final int uniqueIdQ = IdGenerator.nextId();
	public static final int uniqueIdR = IdGenerator.nextId();
	public static final int uniqueIdS = IdGenerator.nextId();
	public static final int uniqueIdT = IdGenerator.nextId();
	public static final int uniqueIdU = IdGenerator.nextId();
	public static final int uniqueIdV = IdGenerator.nextId();

}
