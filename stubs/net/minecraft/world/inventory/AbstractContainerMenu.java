// Stand-in for Minecraft's AbstractContainerMenu (the game is not served by any registry here).
package net.minecraft.world.inventory;

import java.util.List;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

// quickMoveStack, stillValid and removed call their SRG names (m_7648_, m_6875_, m_6877_), which do the base work.
public abstract class AbstractContainerMenu {
    public final NonNullList<Slot> slots = NonNullList.create();
    public final NonNullList<Slot> f_38839_ = slots;
    private final NonNullList<ItemStack> remoteSlots = NonNullList.create();
    private ItemStack carried = ItemStack.EMPTY;
    private ItemStack remoteCarried = ItemStack.EMPTY;
    private final MenuType<?> menuType;
    public final int containerId;
    public final int f_38840_;
    private ServerGamePacketListenerImpl synchronizer;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
        f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        return this.menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        remoteSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected Slot m_38897_(Slot slot) {
        return addSlot(slot);
    }

    public boolean isValidSlotIndex(int slotIndex) {
        return slotIndex == -1 || slotIndex == -999 || slotIndex < slots.size();
    }

    // Sends the whole menu to the client now; broadcastChanges sends what changes later.
    public void setSynchronizer(ServerGamePacketListenerImpl synchronizer) {
        this.synchronizer = synchronizer;
        for (int i = 0; i < slots.size(); i++) {
            remoteSlots.set(i, slots.get(i).getItem().copy());
        }
        remoteCarried = this.carried.copy();
        synchronizer.sendContainerContent(this.containerId, remoteSlots, this.carried);
    }

    public void broadcastChanges() {
        // Only slots and the carried stack are compared and sent here; Minecraft also syncs the
        // menu's data slots.
        for (int i = 0; synchronizer != null && i < slots.size(); i++) {
            ItemStack stack = slots.get(i).getItem();
            if (!ItemStack.matches(remoteSlots.get(i), stack)) {
                remoteSlots.set(i, stack.copy());
                synchronizer.sendContainerSetSlot(containerId, i, stack);
            }
        }
        if (synchronizer != null && !ItemStack.matches(remoteCarried, this.carried)) {
            remoteCarried = this.carried.copy();
            synchronizer.sendContainerSetSlot(-1, -1, this.carried);
        }
    }

    /**
     * stateId is ignored in this stub, unlike Minecraft, which also stores it as the menu's state
     * id.
     */
    public void setItem(int slotId, int stateId, ItemStack stack) {
        slots.get(slotId).set(stack);
    }

    /**
     * stateId is ignored in this stub, unlike Minecraft, which also stores it as the menu's state
     * id.
     */
    public void initializeContents(int stateId, List<ItemStack> items, ItemStack carried) {
        for (int i = 0; i < items.size() && i < slots.size(); i++) {
            slots.get(i).set(items.get(i));
        }
        this.carried = carried;
    }

    public ItemStack getCarried() {
        return this.carried;
    }

    public ItemStack m_142621_() {
        return getCarried();
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    public ItemStack quickMoveStack(Player player, int index) {
        return m_7648_(player, index);
    }

    /**
     * Returns EMPTY in this stub; in Minecraft quickMoveStack is abstract, so each menu must
     * supply its own.
     */
    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.EMPTY;
    }

    public boolean stillValid(Player player) {
        return m_6875_(player);
    }

    /**
     * Always true in this stub; in Minecraft stillValid is abstract and each menu decides.
     */
    public boolean m_6875_(Player player) {
        return true;
    }

    public void removed(Player player) {
        m_6877_(player);
    }

    public void m_6877_(Player player) {
        // The carried stack is always put back in this stub; Minecraft drops it instead when the
        // player is dead or disconnected.
        if (player instanceof ServerPlayer && !this.carried.isEmpty()) {
            player.getInventory().placeItemBackInInventory(this.carried);
            this.carried = ItemStack.EMPTY;
        }
    }

    protected void clearContainer(Player player, Container container) {
        // Items are always put back in this stub; Minecraft drops them instead when the player is
        // dead or disconnected.
        for (int i = 0; player instanceof ServerPlayer && i < container.getContainerSize(); i++) {
            player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(i));
        }
    }

    protected void m_150411_(Player player, Container container) {
        clearContainer(player, container);
    }

    // Pickup/place with the left (0) or right (1) button, and shift-click; a throw drops nothing here.
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        // Every negative id returns here, including -999, which in Minecraft drops the carried
        // stack outside the window.
        if (slotId < 0) {
            return;
        }
        Slot slot = slots.get(slotId);
        if (clickType == ClickType.QUICK_MOVE) {
            ItemStack moved = slot.mayPickup(player) ? quickMoveStack(player, slotId) : ItemStack.EMPTY;
            while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = quickMoveStack(player, slotId);
            }
        } else if (clickType == ClickType.PICKUP && (button == 0 || button == 1)) {
            ItemStack slotStack = slot.getItem();
            ItemStack carried = this.carried;
            if (slotStack.isEmpty()) {
                this.carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
            } else if (slot.mayPickup(player)) {
                if (carried.isEmpty()) {
                    this.carried = slot.remove(button == 0 ? slotStack.getCount() : (slotStack.getCount() + 1) / 2);
                    slot.onTake(player, this.carried);
                } else if (slot.mayPlace(carried)) {
                    if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
                        this.carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
                    } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                        this.carried = slotStack;
                        slot.set(carried);
                    }
                } else if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
                    ItemStack taken = slot.remove(Math.min(slotStack.getCount(), carried.getMaxStackSize() - carried.getCount()));
                    carried.grow(taken.getCount());
                    slot.onTake(player, taken);
                }
            }
            slot.setChanged();
        }
    }

    // Merges the stack into slots startIndex (inclusive) to endIndex (exclusive): like stacks first, then the first empty slot.
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int n = startIndex; n < endIndex && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - n + startIndex : n);
                ItemStack slotStack = slot.getItem();
                if (pass == 0 && stack.isStackable() && !slotStack.isEmpty() && ItemStack.isSameItemSameComponents(stack, slotStack)) {
                    int added = Math.min(stack.getCount(), slot.getMaxStackSize(slotStack) - slotStack.getCount());
                    if (added > 0) {
                        stack.shrink(added);
                        slotStack.grow(added);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && slotStack.isEmpty() && slot.mayPlace(stack)) {
                    slot.set(stack.split(slot.getMaxStackSize(stack)));
                    return true;
                }
            }
        }
        return moved;
    }

    protected boolean m_38903_(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        return moveItemStackTo(stack, startIndex, endIndex, reverseDirection);
    }
}
