/*
 * Builds the starter guide as a set of ready-made written books: an introduction, a stage guide, a
 * boss guide, a device guide, material notes and a list of /pdim commands. Each book is given as a
 * title and a list of pages, and each page as a list of text lines. createStarterGuideSet fixes
 * all content and the order of the books. createBook turns each page's lines into one text
 * component and stores them, with the shared author name, in the stack's written-book content
 * component.
 */
package net.bribetro.progressivedimensions.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * Only static members; the private constructor keeps it from being instantiated.
 */
public final class StarterGuideBookHelper {
    /**
     * Written into the author field of every book, which the game shows as the byline under the
     * title.
     */
    private static final String AUTHOR = "Progressive Dimensions";

    private StarterGuideBookHelper() {
    }

    /**
     * Returns an immutable list of six stacks that are built fresh on every call, so the stacks in
     * one set never share state with those in a later set. The list order matches the createBook
     * calls below, so reordering them changes the order in which the books come out.
     */
    public static List<ItemStack> createStarterGuideSet() {
        // Each inner List<String> becomes exactly one page: adding a string makes that page
        // longer, while adding a whole list adds a new page. Text is written as literals, not
        // translation keys, so it appears as written in every language.
        return List.of(
                createBook("PD 導入ガイド", List.of(
                        List.of(
                                "■ この Mod の流れ",
                                "・通常世界で導入素材を集める",
                                "・最初の遺跡や鉱石から Stage 1 の準備をする",
                                "・遺跡攻略 → 祭壇起動 → ボス撃破で次段階へ"),
                        List.of(
                                "■ 覚える装置",
                                "・Growbed: 植物ラインの起点",
                                "・Relay: 進行補助",
                                "・Collector: 収集と鍵素材生成の中核",
                                "・Relic Forge: 上位装備と派生素材の鍛造"),
                        List.of(
                                "■ いま何をすればいいか",
                                "・Codex の Stage 1 を先に読む",
                                "・地下で Lumen 鉱石を探す",
                                "・地上の前日譚遺跡を探す",
                                "・Cultivation Tuner と Codex を確保する"),
                        List.of(
                                "■ 操作",
                                "・Codex は右クリック、または既定キー K",
                                "・Controls からキー変更も可能"))),
                createBook("PD ステージガイド", List.of(
                        List.of(
                                "■ Stage 1: Lumen Hollow",
                                "・主素材: Lumen Cluster / Lumen Tiles / Lumen Blossom",
                                "・最初の目標: 遺跡封印を解いて祭壇を起動する",
                                "・Radiant Core が Stage 2 解放の中心素材"),
                        List.of(
                                "■ Stage 1: Lumen Hollow",
                                "・Overworld でも導入用の Lumen 鉱石と小遺跡が生成",
                                "・ただし本番の進行は Lumen 側ディメンションが主軸",
                                "・Archive / Grove / Forge ルートを意識すると後半が楽"),
                        List.of(
                                "■ Stage 2: Ember Fault",
                                "・主素材: Ember Crystal Ore / Ember Fungus / Ember Resin",
                                "・火床と近接圧が強いので回復を厚めに",
                                "・Ember Core が Stage 3 解放に必要"),
                        List.of(
                                "■ Stage 2: Ember Fault",
                                "・Vault / Hive / Crucible で用途が分かれる",
                                "・Collector に Reactor を注入すると鍵化が速い"),
                        List.of(
                                "■ Stage 3: Frost Ruin",
                                "・主素材: Frost Vein Ore / Frostbloom / Frost Brine",
                                "・凍結と鈍足が重なると事故が増える",
                                "・遮蔽物と横移動が重要"),
                        List.of(
                                "■ Stage 3: Frost Ruin",
                                "・Reliquary / Greenhouse / Observatory で報酬傾向が違う",
                                "・終盤素材は全部保管推奨"))),
                createBook("PD ボスガイド", List.of(
                        List.of(
                                "■ ボス共通",
                                "・45% 付近で Phase 2 に移行",
                                "・雑魚処理と床ギミック回避を優先",
                                "・直射系の技は視線が通った時ほど危険"),
                        List.of(
                                "■ ボス共通",
                                "・Lumen Guardian: 光波 / 視界妨害 / 召喚",
                                "・Ember Tyrant: 火床 / メテオ / 召喚",
                                "・Frost Warden: 凍結弾 / リング / 召喚"))),
                createBook("PD 装置ガイド", List.of(
                        List.of(
                                "■ Collector ライン条件",
                                "・同じ段階の Growbed が起動している",
                                "・Relay が十分ある",
                                "・対応 fluid が近くにある",
                                "・出力用コンテナが近くにある"),
                        List.of(
                                "■ Collector ライン条件",
                                "・Tuner で mode / focus を切替可能",
                                "・Relic 注入で infusion が上がる",
                                "・隠しルートは collector ごとに一度だけ開放"),
                        List.of(
                                "■ うまく動かない時",
                                "・高低差がある場合でも今は少し吸うように改善済み",
                                "・出力箱が遠すぎないか確認",
                                "・active Growbed が本当に点灯しているか確認",
                                "・fluid は collector 周辺の上下も見ます"),
                        List.of(
                                "■ うまく動かない時",
                                "・Tuner の同期画面で relays / beds / fluid を確認"))),
                createBook("PD 素材メモ", List.of(
                        List.of(
                                "■ 重要素材メモ",
                                "・Shard: 祭壇起動",
                                "・Core: 次段階解放",
                                "・Fragment + Catalyst: 遺跡鍵",
                                "・Relic: Collector強化 / 隠しルート / Forge素材"),
                        List.of(
                                "■ 重要素材メモ",
                                "・Lumen Prism / Ember Reactor / Frost Orb は",
                                "  隠しルートの主キー素材として特に重要"))),
                createBook("PD 管理コマンド", List.of(
                        List.of(
                                "■ よく使うコマンド",
                                "・/pdim givecodex",
                                "・/pdim giveguidebooks",
                                "・/pdim givetuner",
                                "・/pdim spawnalltestruins",
                                "・/pdim spawnphase2boss1 〜 3"),
                        List.of(
                                "■ よく使うコマンド",
                                "・テスト時は codex と tuner を一緒に使うと確認しやすい"))));
    }

    /**
     * Converts the pages in order, one literal component per inner list, joining the lines with a
     * newline so each one starts on its own row; for example, the lines "A" and "B" become the
     * single page "A\nB". An empty list of pages gives a book with no pages.
     */
    private static ItemStack createBook(String title, List<List<String>> pages) {
        final List<Filterable<Component>> bookPages = new ArrayList<>();
        for (List<String> lines : pages) {
            // Filterable.passThrough keeps no separate filtered text, so every player sees the raw
            // page.
            bookPages.add(Filterable.passThrough(Component.literal(String.join("\n", lines))));
        }
        // A new single written book for each call.
        final ItemStack book = new ItemStack(Items.WRITTEN_BOOK);
        // Generation 0 marks the book as an original, not a copy. resolved=true tells the game the
        // literal pages need no resolving of selectors or scores when the book is first opened.
        book.set(DataComponents.WRITTEN_BOOK_CONTENT,
                new WrittenBookContent(Filterable.passThrough(title), AUTHOR, 0, bookPages, true));
        return book;
    }
}
