// Stand-in for Minecraft's VillagerModel (the game is not served by any registry here).
package net.minecraft.client.model;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

/**
 * The villager's parts, found by name in the baked layer; the head follows the look direction.
 */
public class VillagerModel<T extends Entity> extends EntityModel<T> {
    private final ModelPart root;
    private final ModelPart head;
    private final ModelPart hat;
    private final ModelPart hatRim;
    private final ModelPart rightLeg;
    private final ModelPart leftLeg;
    protected final ModelPart nose;

    public VillagerModel(ModelPart root) {
        this.root = root;
        this.head = root.getChild("head");
        this.hat = head.getChild("hat");
        this.hatRim = hat.getChild("hat_rim");
        this.nose = head.getChild("nose");
        this.rightLeg = root.getChild("right_leg");
        this.leftLeg = root.getChild("left_leg");
    }

    public ModelPart root() {
        return root;
    }

    public ModelPart getHead() {
        return head;
    }

    public void hatVisible(boolean visible) {
        head.visible = visible;
        hat.visible = visible;
        hatRim.visible = visible;
    }

    @Override
    public void setupAnim(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw,
                          float headPitch) {
        head.yRot = netHeadYaw * (float) (Math.PI / 180.0);
        head.xRot = headPitch * (float) (Math.PI / 180.0);
        rightLeg.xRot = (float) Math.cos(limbSwing * 0.6662F) * 1.4F * limbSwingAmount * 0.5F;
        leftLeg.xRot = (float) Math.cos(limbSwing * 0.6662F + (float) Math.PI) * 1.4F * limbSwingAmount * 0.5F;
        rightLeg.yRot = 0.0F;
        leftLeg.yRot = 0.0F;
    }
}
