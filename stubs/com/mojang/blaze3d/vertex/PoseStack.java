// Stand-in for Mojang's PoseStack (a stack of 2D translations, enough for the positions GuiGraphics records).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.add(new Pose(0, 0));
    }

    public void translate(float x, float y, float z) {
        Pose pose = poses.removeLast();
        poses.addLast(new Pose(pose.x() + x, pose.y() + y));
    }

    public void pushPose() {
        poses.addLast(last());
    }

    public void popPose() {
        poses.removeLast();
    }

    public Pose last() {
        return poses.getLast();
    }

    /** Where local (0, 0) lands on the screen. */
    public record Pose(float x, float y) {
    }
}
