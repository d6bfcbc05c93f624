/*
 * Container descriptor whose createView builds an AlphaGroup, passing the parent container, id,
 * tag, width and height through unchanged. create is the factory for new instances.
 */
package com.rennonex.ui.descriptor;

import com.rennonex.ui.widget.AlphaGroup;
import com.rennonex.ui.widget.Container;

/**
 * Descriptor that creates AlphaGroup elements.
 */
public class SimpleImageDescriptor  extends ContainerDescriptor
{
    protected SimpleImageDescriptor()
    {
    }
    
    public static SimpleImageDescriptor create()
    {
        return new SimpleImageDescriptor();
    }

    @Override
    protected Container createView(Container container, int id, int tag, int w, int h) {
		return new AlphaGroup(container, id, tag, w, h);
	}
}
