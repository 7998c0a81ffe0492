/*
 * Holds one sprite frame's metadata. drawFrame maps a frame index through frameIds to a shared
 * region, then draws that region of its source image, multiplying the region's coordinates and
 * size by GameCanvas.scale.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SpriteFrame
{
	public String name;
	public String label;
	public short id;
	public short [] frameIds;
	public short imageId;
	public short spriteFlags;
	public short [] offsets= new short[2]; 
	public short anchorX;
	public short anchorY;
	public byte [] frameData;

	public final void drawFrame(Graphics g, int frameIndex, int x, int y, int anchor){
		FrameRegion reg= SpriteData.regions[frameIds[frameIndex]];
		g.drawRegion(SpriteData.images[reg.imageIndex], reg.x*GameCanvas.scale, reg.y*GameCanvas.scale, reg.width*GameCanvas.scale, reg.height*GameCanvas.scale, 0, x, y, anchor);
	}

}
