// Stand-in for Mojang's PoseStack (a stack of 2D transforms: translation and scale, enough for positions recorded by GuiGraphics).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.addLast(new Pose(0, 0, 0, 1, 1, 1));
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        Pose pose = poseStack.getLast();
        pose.tx += x * pose.sx;
        pose.ty += y * pose.sy;
        pose.tz += z * pose.sz;
    }

    public void scale(float x, float y, float z) {
        Pose pose = poseStack.getLast();
        pose.sx *= x;
        pose.sy *= y;
        pose.sz *= z;
    }

    public void pushPose() {
        Pose pose = poseStack.getLast();
        poseStack.addLast(new Pose(pose.tx, pose.ty, pose.tz, pose.sx, pose.sy, pose.sz));
    }

    public void popPose() {
        if (poseStack.size() <= 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        poseStack.removeLast();
    }

    public Pose last() {
        return poseStack.getLast();
    }

    public boolean clear() {
        return poseStack.size() == 1;
    }

    public void setIdentity() {
        Pose pose = poseStack.getLast();
        pose.tx = pose.ty = pose.tz = 0;
        pose.sx = pose.sy = pose.sz = 1;
    }

    public static final class Pose {
        float tx, ty, tz, sx, sy, sz;

        Pose(float tx, float ty, float tz, float sx, float sy, float sz) {
            this.tx = tx;
            this.ty = ty;
            this.tz = tz;
            this.sx = sx;
            this.sy = sy;
            this.sz = sz;
        }

        /** Screen x of a point drawn at local x. */
        public float transformX(float x) {
            return tx + x * sx;
        }

        /** Screen y of a point drawn at local y. */
        public float transformY(float y) {
            return ty + y * sy;
        }

        public float scaleX() {
            return sx;
        }

        public float scaleY() {
            return sy;
        }
    }
}
