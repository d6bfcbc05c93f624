/*
 * Prefers 8-8-8 colour and falls back to 5-6-5, with no alpha, depth or stencil.
 */
package com.rennonex.gl.texture;

public class Rgb565ConfigChooser extends ComponentSizeChooser {
	
	public Rgb565ConfigChooser() {
        super(5, 6, 5, 0, 0, 0, 8, 8, 8);
	}
}
