package com.rennonex.ui.descriptor;

/**
 * A Descriptor Modifier that allows to modify the position of an element.
 */
public class PositionDescriptor implements Applicable {

    /**
     * These flags record which coordinates were set. applyTo then leaves unset coordinates of the
     * target alone, while a set value of 0 is still applied.
     */
    private boolean hasY = false;
    private boolean hasX = false;
    protected int y;
    protected int x;
    
    /**
     * The constructor is protected, so instances come from create or from subclasses.
     */
    protected PositionDescriptor(){
    }
     
    /**
     * create a new modifier. 
     * @return a new instance.
     */
    public static PositionDescriptor create(){
    	return new PositionDescriptor();
    }

    /**
     * Set the x component of the position.
     * 
     * @param x
     * @return this
     */
    public PositionDescriptor setX(int x) {
        this.hasX = true;
        this.x = x;
        return this;
    }
    
    /**
     * Set the xy component of the position. 
     * 
     * @param x
     * @param y
     * @return this
     */
    public PositionDescriptor setPosition(int x, int y) {
        this.hasX = true;
        this.hasY = true;
        this.x = x;
        this.y = y;
        return this;
    }

    /**
     * Set the y component of the position.
     * 
     * @param y
     * @return this
     */
    public PositionDescriptor setY(int y) {
        this.hasY = true;
        this.y = y;
        return this;
    }

    /* (non-Javadoc)
     * @see com.rennonex.ui.descriptor.Applicable#applyTo(com.rennonex.ui.descriptor.Descriptor2)
     */
    @Override
    public void applyTo(Descriptor2 descriptor2) {
        // Setting only x moves the target horizontally and keeps its posY.
        if (hasX) {
            descriptor2.posX = x;
        }
        if (hasY) {
            descriptor2.posY = y;
        }
    }
    
}
