// Stand-in for Minecraft's AbstractContainerMenu (the game is not served by any registry here).
package net.minecraft.world.inventory;

import java.util.List;
import java.util.Optional;
import org.jetbrains.annotations.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Slots over containers, the stack carried by the mouse, and the clicks that move stacks
 * between them. On the server a synchronizer sends what changed to the client.
 *
 * quickMoveStack, stillValid and removed are overridable under their Mojang or SRG name
 * (m_7648_, m_6875_, m_6877_): the Mojang method calls the SRG one, which does the base work.
 */
public abstract class AbstractContainerMenu {
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    public static final int CARRIED_SLOT_SIZE = Integer.MAX_VALUE;

    public final NonNullList<Slot> slots = NonNullList.create();
    /**
     * SRG name of slots (the same list).
     */
    public final NonNullList<Slot> f_38839_ = this.slots;
    private final NonNullList<ItemStack> remoteSlots = NonNullList.create();
    private ItemStack carried = ItemStack.EMPTY;
    private ItemStack remoteCarried = ItemStack.EMPTY;
    private int stateId;
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    /**
     * SRG name of containerId.
     */
    public final int f_38840_;
    @Nullable
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
        this.f_38840_ = containerId;
    }

    public MenuType<?> getType() {
        if (this.menuType == null) {
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return this.menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = this.slots.size();
        this.slots.add(slot);
        this.remoteSlots.add(ItemStack.EMPTY);
        return slot;
    }

    protected Slot m_38897_(Slot slot) {
        return this.addSlot(slot);
    }

    public Slot getSlot(int slotId) {
        return this.slots.get(slotId);
    }

    public boolean isValidSlotIndex(int slotIndex) {
        return slotIndex == -1 || slotIndex == SLOT_CLICKED_OUTSIDE || slotIndex < this.slots.size();
    }

    public NonNullList<ItemStack> getItems() {
        NonNullList<ItemStack> items = NonNullList.create();
        for (Slot slot : this.slots) {
            items.add(slot.getItem());
        }
        return items;
    }

    public int getStateId() {
        return this.stateId;
    }

    public int incrementStateId() {
        this.stateId = this.stateId + 1 & 32767;
        return this.stateId;
    }

    // Sync to the client

    /**
     * Sends the whole menu through the synchronizer at once; later changes go out with
     * broadcastChanges.
     */
    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        this.sendAllDataToRemote();
    }

    public void sendAllDataToRemote() {
        for (int i = 0; i < this.slots.size(); i++) {
            this.remoteSlots.set(i, this.slots.get(i).getItem().copy());
        }
        this.remoteCarried = this.getCarried().copy();
        if (this.synchronizer != null) {
            NonNullList<ItemStack> items = NonNullList.create();
            for (ItemStack stack : this.remoteSlots) {
                items.add(stack.copy());
            }
            this.synchronizer.sendInitialData(this, items, this.remoteCarried.copy());
        }
    }

    /**
     * Sends each slot, and the carried stack, that differs from what the client was last sent.
     */
    public void broadcastChanges() {
        for (int i = 0; i < this.slots.size(); i++) {
            ItemStack stack = this.slots.get(i).getItem();
            if (!ItemStack.matches(this.remoteSlots.get(i), stack)) {
                ItemStack copy = stack.copy();
                this.remoteSlots.set(i, copy);
                if (this.synchronizer != null) {
                    this.synchronizer.sendSlotChange(this, i, copy.copy());
                }
            }
        }
        if (!ItemStack.matches(this.remoteCarried, this.getCarried())) {
            this.remoteCarried = this.getCarried().copy();
            if (this.synchronizer != null) {
                this.synchronizer.sendCarriedChange(this, this.remoteCarried.copy());
            }
        }
    }

    /**
     * Client side: one slot as the server sent it.
     */
    public void setItem(int slotId, int stateId, ItemStack stack) {
        this.getSlot(slotId).set(stack);
        this.stateId = stateId;
    }

    /**
     * Client side: every slot and the carried stack as the server sent them.
     */
    public void initializeContents(int stateId, List<ItemStack> items, ItemStack carried) {
        for (int i = 0; i < items.size() && i < this.slots.size(); i++) {
            this.getSlot(i).set(items.get(i));
        }
        this.carried = carried;
        this.stateId = stateId;
    }

    // Carried stack

    public ItemStack getCarried() {
        return this.carried;
    }

    public ItemStack m_142621_() {
        return this.getCarried();
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    // Overridable lifecycle

    public ItemStack quickMoveStack(Player player, int index) {
        return this.m_7648_(player, index);
    }

    public ItemStack m_7648_(Player player, int index) {
        return ItemStack.EMPTY;
    }

    public boolean stillValid(Player player) {
        return this.m_6875_(player);
    }

    public boolean m_6875_(Player player) {
        return true;
    }

    /**
     * The menu is closing: the carried stack goes back into the player's inventory.
     */
    public void removed(Player player) {
        this.m_6877_(player);
    }

    public void m_6877_(Player player) {
        if (player instanceof ServerPlayer) {
            ItemStack carried = this.getCarried();
            if (!carried.isEmpty()) {
                player.getInventory().placeItemBackInInventory(carried);
                this.setCarried(ItemStack.EMPTY);
            }
        }
    }

    /**
     * Moves every stack of the container back into the player's inventory (on the server).
     */
    protected void clearContainer(Player player, Container container) {
        for (int i = 0; i < container.getContainerSize(); i++) {
            Inventory inventory = player.getInventory();
            if (inventory.player instanceof ServerPlayer) {
                inventory.placeItemBackInInventory(container.removeItemNoUpdate(i));
            }
        }
    }

    protected void m_150411_(Player player, Container container) {
        this.clearContainer(player, container);
    }

    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return true;
    }

    // Clicks

    /**
     * A click on slotId (-999 outside the window) with a mouse button, or a hotbar key for SWAP.
     * Dropping and dragging are not played by the stand-in: clicks outside, THROW and
     * QUICK_CRAFT change nothing.
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        switch (clickType) {
            case PICKUP -> this.clickPickup(slotId, button, player);
            case QUICK_MOVE -> this.clickQuickMove(slotId, player);
            case SWAP -> this.clickSwap(slotId, button, player);
            case CLONE -> this.clickClone(slotId, player);
            case PICKUP_ALL -> this.clickPickupAll(slotId, button, player);
            case THROW, QUICK_CRAFT -> {
            }
        }
    }

    private void clickPickup(int slotId, int button, Player player) {
        if (slotId < 0 || (button != 0 && button != 1)) {
            return;
        }
        ClickAction action = button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY;
        Slot slot = this.slots.get(slotId);
        ItemStack slotStack = slot.getItem();
        ItemStack carried = this.getCarried();
        if (slotStack.isEmpty()) {
            if (!carried.isEmpty()) {
                int count = action == ClickAction.PRIMARY ? carried.getCount() : 1;
                this.setCarried(slot.safeInsert(carried, count));
            }
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                int count = action == ClickAction.PRIMARY ? slotStack.getCount() : (slotStack.getCount() + 1) / 2;
                Optional<ItemStack> taken = slot.tryRemove(count, Integer.MAX_VALUE, player);
                taken.ifPresent(stack -> {
                    this.setCarried(stack);
                    slot.onTake(player, stack);
                });
            } else if (slot.mayPlace(carried)) {
                if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
                    int count = action == ClickAction.PRIMARY ? carried.getCount() : 1;
                    this.setCarried(slot.safeInsert(carried, count));
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    this.setCarried(slotStack);
                    slot.setByPlayer(carried);
                }
            } else if (ItemStack.isSameItemSameComponents(slotStack, carried)) {
                Optional<ItemStack> taken = slot.tryRemove(slotStack.getCount(), carried.getMaxStackSize() - carried.getCount(), player);
                taken.ifPresent(stack -> {
                    carried.grow(stack.getCount());
                    slot.onTake(player, stack);
                });
            }
        }
        slot.setChanged();
    }

    private void clickQuickMove(int slotId, Player player) {
        if (slotId < 0) {
            return;
        }
        Slot slot = this.slots.get(slotId);
        if (!slot.mayPickup(player)) {
            return;
        }
        ItemStack moved = this.quickMoveStack(player, slotId);
        while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
            moved = this.quickMoveStack(player, slotId);
        }
    }

    /**
     * Swaps the slot with hotbar slot button (0-8), or the offhand for 40.
     */
    private void clickSwap(int slotId, int button, Player player) {
        if (slotId < 0 || !(button >= 0 && button < 9 || button == Inventory.SLOT_OFFHAND)) {
            return;
        }
        Inventory inventory = player.getInventory();
        Slot slot = this.slots.get(slotId);
        ItemStack inventoryStack = inventory.getItem(button);
        ItemStack slotStack = slot.getItem();
        if (inventoryStack.isEmpty() && slotStack.isEmpty()) {
            return;
        }
        if (inventoryStack.isEmpty()) {
            if (slot.mayPickup(player)) {
                inventory.setItem(button, slotStack);
                slot.setByPlayer(ItemStack.EMPTY);
                slot.onTake(player, slotStack);
            }
        } else if (slotStack.isEmpty()) {
            if (slot.mayPlace(inventoryStack)) {
                int max = slot.getMaxStackSize(inventoryStack);
                if (inventoryStack.getCount() > max) {
                    slot.setByPlayer(inventoryStack.split(max));
                } else {
                    inventory.setItem(button, ItemStack.EMPTY);
                    slot.setByPlayer(inventoryStack);
                }
            }
        } else if (slot.mayPickup(player) && slot.mayPlace(inventoryStack)) {
            int max = slot.getMaxStackSize(inventoryStack);
            if (inventoryStack.getCount() > max) {
                slot.setByPlayer(inventoryStack.split(max));
                slot.onTake(player, slotStack);
                inventory.add(slotStack);
            } else {
                inventory.setItem(button, slotStack);
                slot.setByPlayer(inventoryStack);
                slot.onTake(player, slotStack);
            }
        }
    }

    private void clickClone(int slotId, Player player) {
        if (player.isCreative() && this.getCarried().isEmpty() && slotId >= 0) {
            Slot slot = this.slots.get(slotId);
            if (slot.hasItem()) {
                ItemStack stack = slot.getItem();
                this.setCarried(stack.copyWithCount(stack.getMaxStackSize()));
            }
        }
    }

    /**
     * Double click: gathers stacks like the carried one into it, part stacks first.
     */
    private void clickPickupAll(int slotId, int button, Player player) {
        if (slotId < 0) {
            return;
        }
        Slot clickedSlot = this.slots.get(slotId);
        ItemStack carried = this.getCarried();
        if (carried.isEmpty() || clickedSlot.hasItem() && clickedSlot.mayPickup(player)) {
            return;
        }
        int start = button == 0 ? 0 : this.slots.size() - 1;
        int step = button == 0 ? 1 : -1;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = start; i >= 0 && i < this.slots.size() && carried.getCount() < carried.getMaxStackSize(); i += step) {
                Slot slot = this.slots.get(i);
                if (slot.hasItem() && canItemQuickReplace(slot, carried, true) && slot.mayPickup(player)
                    && this.canTakeItemForPickAll(carried, slot)) {
                    ItemStack stack = slot.getItem();
                    if (pass != 0 || stack.getCount() != stack.getMaxStackSize()) {
                        ItemStack taken = slot.safeTake(stack.getCount(), carried.getMaxStackSize() - carried.getCount(), player);
                        carried.grow(taken.getCount());
                    }
                }
            }
        }
    }

    public static boolean canItemQuickReplace(@Nullable Slot slot, ItemStack stack, boolean stackSizeMatters) {
        boolean empty = slot == null || !slot.hasItem();
        if (!empty && ItemStack.isSameItemSameComponents(stack, slot.getItem())) {
            return slot.getItem().getCount() + (stackSizeMatters ? 0 : stack.getCount()) <= stack.getMaxStackSize();
        }
        return empty;
    }

    /**
     * Merges the stack into the slots from startIndex (inclusive) to endIndex (exclusive), first
     * into like stacks, then into the first empty slot that takes it. True if anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        int i = reverseDirection ? endIndex - 1 : startIndex;
        if (stack.isStackable()) {
            while (!stack.isEmpty() && (reverseDirection ? i >= startIndex : i < endIndex)) {
                Slot slot = this.slots.get(i);
                ItemStack slotStack = slot.getItem();
                if (!slotStack.isEmpty() && ItemStack.isSameItemSameComponents(stack, slotStack)) {
                    int total = slotStack.getCount() + stack.getCount();
                    int max = slot.getMaxStackSize(slotStack);
                    if (total <= max) {
                        stack.setCount(0);
                        slotStack.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (slotStack.getCount() < max) {
                        stack.shrink(max - slotStack.getCount());
                        slotStack.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        if (!stack.isEmpty()) {
            i = reverseDirection ? endIndex - 1 : startIndex;
            while (reverseDirection ? i >= startIndex : i < endIndex) {
                Slot slot = this.slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    int max = slot.getMaxStackSize(stack);
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
                    slot.setChanged();
                    moved = true;
                    break;
                }
                i += reverseDirection ? -1 : 1;
            }
        }
        return moved;
    }

    protected boolean m_38903_(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        return this.moveItemStackTo(stack, startIndex, endIndex, reverseDirection);
    }
}
