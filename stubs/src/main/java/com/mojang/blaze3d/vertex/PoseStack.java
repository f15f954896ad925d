// Stand-in for Blaze3D's PoseStack (host program, not rebuilt): a stack of transforms (translate / scale).
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.push(new Pose(new Matrix4f()));
    }

    public void pushPose() {
        poses.push(new Pose(new Matrix4f(last().pose())));
    }

    public void popPose() {
        if (poses.size() == 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        poses.pop();
    }

    public Pose last() {
        return poses.peek();
    }

    public void translate(double x, double y, double z) {
        translate((float) x, (float) y, (float) z);
    }

    public void translate(float x, float y, float z) {
        last().pose().translate(x, y, z);
    }

    public void scale(float x, float y, float z) {
        last().pose().scale(x, y, z);
    }

    public void mulPose(Quaternionf rotation) {
        last().pose().rotate(rotation);
    }

    /** Stand-in: where a point lands under the current transform. */
    public Vector3f transform(float x, float y, float z) {
        return last().pose().transformPosition(new Vector3f(x, y, z));
    }

    /**
     * Holds only the position matrix; the real Pose also keeps a normal matrix, which scale and
     * mulPose update.
     */
    public record Pose(Matrix4f pose) {
    }
}
