/*
 * Draws its image with the top-left corner at the component's position, or nothing if the image is
 * null.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ArrowButton extends Component
{
	private final Image image;

	public ArrowButton(Image image)
	{
		this.image = image;
	}

	public final void paint(Graphics g)
	{
		if (image != null) g.drawImage(image, x, y, 0);
	}
}
