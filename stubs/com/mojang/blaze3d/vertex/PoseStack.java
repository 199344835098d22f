// Stand-in for Minecraft 1.21.1's PoseStack: a stack of 2D transforms for the stand-in GuiGraphics.
package com.mojang.blaze3d.vertex;

import java.awt.geom.*;
import java.util.*;

public class PoseStack {
	private final Deque<AffineTransform> stack = new ArrayDeque<>(java.util.List.of(new AffineTransform()));

	public void pushPose() { stack.push(new AffineTransform(stack.peek())); }

	public void popPose() { stack.pop(); }

	public void translate(float x, float y, float z) { stack.peek().translate(x, y); }

	public void scale(float x, float y, float z) { stack.peek().scale(x, y); }

	public AffineTransform last() { return stack.peek(); }
}
