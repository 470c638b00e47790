// Stand-in for Minecraft's NbtAccounter (the game is not served by any registry here).
package net.minecraft.nbt;

/**
 * Counts the bytes and nesting read, and fails a read that goes past its limits.
 */
public class NbtAccounter {
    private static final int MAX_STACK_DEPTH = 512;

    private final long quota;
    private final int maxDepth;
    private long usage;
    private int depth;

    public NbtAccounter(long quota, int maxDepth) {
        this.quota = quota;
        this.maxDepth = maxDepth;
    }

    public static NbtAccounter create(long quota) {
        return new NbtAccounter(quota, MAX_STACK_DEPTH);
    }

    public static NbtAccounter unlimitedHeap() {
        return new NbtAccounter(Long.MAX_VALUE, MAX_STACK_DEPTH);
    }

    public void accountBytes(long bytes) {
        if (this.usage + bytes > this.quota) {
            throw new IllegalStateException("Tried to read NBT tag that was too big; tried to allocate: " + (this.usage + bytes) + " bytes where max allowed: " + this.quota);
        }
        this.usage += bytes;
    }

    public void pushDepth() {
        if (this.depth >= this.maxDepth) {
            throw new IllegalStateException("Tried to read NBT tag with too high complexity, depth > " + this.maxDepth);
        }
        this.depth++;
    }

    public void popDepth() {
        this.depth--;
    }

    public long getUsage() {
        return this.usage;
    }
}
