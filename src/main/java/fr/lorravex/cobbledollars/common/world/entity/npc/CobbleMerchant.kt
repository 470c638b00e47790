/*
 * Defines a path-finding mob that carries villager data and acts as a shop and bank holder for
 * players who interact with it. Its villager data lives in one synced slot: defineSynchedData sets
 * the default, m_34375_ writes it and m_7141_ reads it, and saving, loading and the spawn hook all
 * go through these two. The shop and bank are replaceable references, written to the tag after the
 * villager data and read back in the same order. Interaction where f_46443_ is false goes to the
 * omnitool, the bank or the shop, and shop visitors are recorded in tradingPlayers.
 */
package fr.lorravex.cobbledollars.common.world.entity.npc

import com.cobblemon.mod.common.api.tags.CobblemonItemTags
import com.mojang.serialization.Dynamic
import fr.lorravex.cobbledollars.common.CobbleDollars
import fr.lorravex.cobbledollars.common.api.bank.Bank
import fr.lorravex.cobbledollars.common.api.shop.Category
import fr.lorravex.cobbledollars.common.api.shop.Offer
import fr.lorravex.cobbledollars.common.api.shop.Shop
import fr.lorravex.cobbledollars.common.utils.extensions.openBank
import fr.lorravex.cobbledollars.common.utils.extensions.openShop
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffer
import fr.lorravex.cobbledollars.common.world.entity.npc.shop.CobbleMerchantOffers
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsItems
import fr.lorravex.cobbledollars.common.world.item.CobbleDollarsOmnitoolItem
import fr.lorravex.cobbledollars.common.world.item.trading.CobbleDollarsShopHolder
import java.util.UUID
import net.minecraft.nbt.CompoundTag
import net.minecraft.nbt.NbtOps
import net.minecraft.nbt.Tag
import net.minecraft.network.syncher.EntityDataAccessor
import net.minecraft.network.syncher.EntityDataSerializers
import net.minecraft.network.syncher.SynchedEntityData
import net.minecraft.server.level.ServerPlayer
import net.minecraft.sounds.SoundEvent
import net.minecraft.sounds.SoundEvents
import net.minecraft.world.DifficultyInstance
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.damagesource.DamageSource
import net.minecraft.world.entity.EntityType
import net.minecraft.world.entity.Mob
import net.minecraft.world.entity.MobSpawnType
import net.minecraft.world.entity.PathfinderMob
import net.minecraft.world.entity.SpawnGroupData
import net.minecraft.world.entity.ai.attributes.AttributeSupplier
import net.minecraft.world.entity.ai.attributes.Attributes
import net.minecraft.world.entity.ai.goal.FloatGoal
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal
import net.minecraft.world.entity.ai.goal.PanicGoal
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal
import net.minecraft.world.entity.ai.goal.TemptGoal
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation
import net.minecraft.world.entity.npc.VillagerData
import net.minecraft.world.entity.npc.VillagerDataHolder
import net.minecraft.world.entity.npc.VillagerType
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.item.crafting.Ingredient
import net.minecraft.world.level.Level
import net.minecraft.world.level.ServerLevelAccessor

/**
 * The same instance is the holder handed to openShop, openBank and the omnitool, so all three act
 * on this merchant's own shop and bank references.
 */
class CobbleMerchant(entityType: EntityType<out CobbleMerchant>, level: Level) : PathfinderMob(entityType, level),
    VillagerDataHolder, CobbleDollarsShopHolder {

    companion object {
        /**
         * Created once in the companion, so every merchant shares this accessor; its slot must be
         * defined in defineSynchedData before m_7141_ or m_34375_ read or write it.
         */
        val DATA_VILLAGER_DATA: EntityDataAccessor<VillagerData> = SynchedEntityData.m_135353_(
            CobbleMerchant::class.java, EntityDataSerializers.f_135043_
        )

        /**
         * Starts from the Mob builder returned by m_21552_ and sets two attributes, to 0.25 and
         * 48.0.
         */
        fun createAttributes(): AttributeSupplier.Builder {
            return Mob.m_21552_()
                .m_22268_(Attributes.f_22279_, 0.25)
                .m_22268_(Attributes.f_22277_, 48.0)
        }
    }

    /**
     * Both start empty, which the shop and bank read as the configured defaults. They are replaced
     * on load, by the rare secret roll at spawn, or through the omnitool and the shop editor.
     */
    override var shopRef: CobbleDollarsShopHolder.ShopRef = CobbleDollarsShopHolder.ShopRef.Inline(Shop())
    override var bankRef: CobbleDollarsShopHolder.BankRef = CobbleDollarsShopHolder.BankRef.Inline(Bank())

    /**
     * The entity's own UUID, so handlers find this merchant with level.getEntity(uuid).
     */
    override var merchantUUID: UUID
        get() = getUUID()
        set(value) = setUUID(value)

    /**
     * Only the shop branch of m_6071_ adds to this set, so a player who opens the shop twice is
     * held once; m_7380_ does not write it to the tag.
     */
    override var tradingPlayers: MutableSet<Player> = mutableSetOf()

    /**
     * Both calls cast f_21344_ to GroundPathNavigation, so the constructor throws
     * ClassCastException if the navigation is of any other type.
     */
    init {
        (f_21344_ as GroundPathNavigation).m_26477_(true)
        (f_21344_ as GroundPathNavigation).m_148214_(true)
    }

    override fun m_8099_() {
        f_21345_.m_25352_(0, FloatGoal(this))
        f_21345_.m_25352_(1, PanicGoal(this, 1.5))
        // Any item in Cobblemon's poke ball tag tempts the merchant; PanicGoal at 1.5 and this
        // goal at 1.25 move it faster than the 1.0 stroll below.
        f_21345_.m_25352_(3, TemptGoal(this, 1.25, Ingredient.m_204132_(CobblemonItemTags.POKE_BALLS), false))
        f_21345_.m_25352_(5, WaterAvoidingRandomStrollGoal(this, 1.0))
        f_21345_.m_25352_(6, LookAtPlayerGoal(this, Player::class.java, 6.0f))
        f_21345_.m_25352_(7, RandomLookAroundGoal(this))
    }

    /**
     * Writes the villager data under "VillagerData"; encoding errors are logged, and if nothing is
     * produced the key is left out. The shop and bank go into the same tag afterwards.
     */
    override fun m_7380_(compoundTag: CompoundTag) {
        // super runs first so the base entity data is in the tag before the merchant's own keys
        // are added.
        super.m_7380_(compoundTag)
        VillagerData.f_35550_.encodeStart(NbtOps.f_128958_, m_7141_()).resultOrPartial { CobbleDollars.LOGGER.error(it) }
            .ifPresent { compoundTag.m_128365_("VillagerData", it) }
        // Writes into the same tag that readShopAndBank in m_7378_ reads back, so the two must
        // stay in step.
        saveShopAndBank(compoundTag, registryAccess())
    }

    override fun m_7378_(compoundTag: CompoundTag) {
        super.m_7378_(compoundTag)
        // A missing key, or one holding another tag type, skips parsing and leaves the default
        // villager data set in defineSynchedData.
        if (compoundTag.m_128425_("VillagerData", Tag.TAG_COMPOUND.toInt())) {
            // Parse errors are logged, and when no result comes back the current villager data is
            // kept.
            VillagerData.f_35550_.parse(Dynamic(NbtOps.f_128958_, compoundTag.m_128423_("VillagerData")))
                .resultOrPartial { CobbleDollars.LOGGER.error(it) }
                .ifPresent { m_34375_(it) }
        }
        // An old "CobbleMerchantShop" list is read into the shop; a tag with neither key keeps the
        // current shop and bank.
        readShopAndBank(compoundTag, registryAccess())
    }

    override fun m_6071_(player: Player, interactionHand: InteractionHand): InteractionResult {
        if (m_6084_()) {
            // All handling happens only where f_46443_ is false; the ServerPlayer cast in the
            // omnitool branch relies on this check.
            if (!m_9236_().f_46443_) {
                // The omnitool acts on this merchant instead of opening it. Otherwise the m_36341_
                // branch opens the bank menu, and the shop opens with editMode false.
                val handItem = player.getItemInHand(interactionHand)
                if (handItem.`is`(CobbleDollarsItems.COBBLE_DOLLARS_OMNITOOL)) {
                    CobbleDollarsOmnitoolItem.useBeforeOpeningShop(player as ServerPlayer, this, handItem)
                } else if (player.m_36341_()) {
                    player.openBank(this)
                } else {
                    player.openShop(this)
                    // Only shop openings are recorded here; bank and omnitool uses leave
                    // tradingPlayers unchanged.
                    tradingPlayers.add(player)
                }
            }
            // Reached on both sides once m_6084_ holds, so the result depends only on f_46443_ and
            // not on which branch ran.
            return InteractionResult.m_19078_(m_9236_().f_46443_)
        }
        // When m_6084_ is false, the interaction falls back to PathfinderMob's handling.
        return super.m_6071_(player, interactionHand)
    }

    override fun m_6785_(distance: Double): Boolean {
        // The answer is false for every distance.
        return false
    }

    override fun m_7515_(): SoundEvent? {
        return SoundEvents.f_12503_
    }

    override fun m_7975_(damageSource: DamageSource): SoundEvent? {
        return SoundEvents.f_12506_
    }

    override fun m_5592_(): SoundEvent? {
        return SoundEvents.f_12505_
    }

    /**
     * super must run first so the base entries exist; the villager slot then gets its default of
     * type f_35821_, the merchant profession and level 1.
     */
    override fun defineSynchedData(builder: SynchedEntityData.Builder) {
        super.defineSynchedData(builder)
        builder.define(
            DATA_VILLAGER_DATA, VillagerData(
                VillagerType.f_35821_,
                CobbleDollarsVillagers.COBBLE_MERCHANT_PROFESSION.get(), 1
            )
        )
    }

    override fun m_6518_(
        serverLevelAccessor: ServerLevelAccessor,
        difficultyInstance: DifficultyInstance,
        mobSpawnType: MobSpawnType,
        spawnGroupData: SpawnGroupData?,
        compoundTag: CompoundTag?
    ): SpawnGroupData? {
        // Only these five spawn types re-derive the villager data and can roll the secret shop;
        // any other spawn type keeps the defaults from defineSynchedData and the empty shop.
        if (mobSpawnType == MobSpawnType.COMMAND || mobSpawnType == MobSpawnType.SPAWN_EGG || mobSpawnType == MobSpawnType.SPAWNER || mobSpawnType == MobSpawnType.DISPENSER || mobSpawnType == MobSpawnType.STRUCTURE) {
            // Keeps the current level, takes the type from VillagerType.m_204073_ applied to
            // m_204166_ at m_20183_, and sets the merchant profession.
            m_34375_(m_7141_().m_35567_(VillagerType.m_204073_(serverLevelAccessor.m_204166_(m_20183_())))
                .m_35565_(CobbleDollarsVillagers.COBBLE_MERCHANT_PROFESSION.get()))
            // Rarely replaces the shop with a single secret offer
            if (f_19796_.m_188501_() < 0.002) {
                // Offers are first gathered as a map from category name to offers and then
                // converted: here the single "secret" entry becomes one Category holding one
                // Offer, with the price 1000000 turned into a BigInteger.
                val cobbleMerchantOffers = CobbleMerchantOffers()
                val authorOffers = arrayListOf<CobbleMerchantOffer>()
                authorOffers.add(CobbleMerchantOffer(ItemStack(Items.f_42680_).apply {
                    this.m_41751_(CompoundTag().apply { m_128359_("SkullOwner", "ExamplePlayer") })
                }, 1000000))
                cobbleMerchantOffers["secret"] = authorOffers
                // Replaces the whole shop; bankRef keeps its current value.
                shopRef = CobbleDollarsShopHolder.ShopRef.Inline(Shop(cobbleMerchantOffers.map { (category, offers) ->
                    Category(category, offers.map { Offer(it.item, it.price.toBigInteger()) })
                }))
            }
        }
        // Runs for every spawn type, after any change made above.
        return super.m_6518_(serverLevelAccessor, difficultyInstance, mobSpawnType, spawnGroupData, compoundTag)
    }

    override fun m_7141_(): VillagerData {
        // Reads the shared synced slot, so the result is whatever m_34375_ or the default last put
        // there.
        return f_19804_.m_135370_(DATA_VILLAGER_DATA)
    }

    /**
     * Writing through SynchedEntityData rather than a plain field lets the change be sent to
     * clients tracking the entity; used both by loading and by the spawn hook.
     */
    fun m_34375_(villagerData: VillagerData) {
        f_19804_.m_135381_(DATA_VILLAGER_DATA, villagerData)
    }

}
