/*
 * Shows an in-game guide screen whose eight sections and their pages are built once per screen
 * instance by createSections and held as lists of text lines. init lays out one tab button per
 * section in a four-by-two grid, plus previous, next and close buttons. The click handlers only
 * change sectionIndex and pageIndex, and render reads those two indices each frame to draw the
 * panel, section title, page counter and current page. Choosing a tab resets pageIndex to 0, so
 * the page index always fits the newly chosen section.
 */
package net.bribetro.progressivedimensions.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public final class DimensionalCodexScreen extends Screen {
    private static final Component TITLE = Component.literal("Dimensional Codex");

    /**
     * Built once in the constructor and never replaced, so tab order, labels and page counts stay
     * fixed while the screen is open.
     */
    private final List<Section> sections;
    /**
     * Tab buttons are kept in section order, so list position i pairs with sections index i;
     * updateSectionButtonStates relies on that pairing.
     */
    private final List<Button> sectionButtons = new ArrayList<>();

    private Button prevButton;
    private Button nextButton;
    private Button closeButton;

    /**
     * Both indices survive re-runs of init, which rebuilds widgets but does not reset them, so the
     * reader stays on the same section and page.
     */
    private int sectionIndex = 0;
    private int pageIndex = 0;

    public DimensionalCodexScreen() {
        super(TITLE);
        this.sections = createSections();
    }

    /**
     * Replaces whatever screen is showing with a fresh instance, so section and page start at the
     * first entry.
     */
    public static void open() {
        Minecraft.getInstance().setScreen(new DimensionalCodexScreen());
    }

    @Override
    protected void init() {
        super.init();
        // init can run more than once for one instance, so both the widget list and sectionButtons
        // are cleared first to keep old buttons from piling up beside the new ones.
        this.clearWidgets();
        this.sectionButtons.clear();

        // The tab grid is centred horizontally and starts 100 px above the vertical middle. The xs
        // offsets step 66 px for 60 px wide buttons, leaving 6 px gaps, and the rows sit 22 px
        // apart for 18 px tall buttons.
        final int cx = this.width / 2;
        final int top = this.height / 2 - 100;

        final int[] xs = {-132, -66, 0, 66};
        final int[] ys = {0, 22};

        // idx runs across both rows, so buttons are placed row by row. With eight sections the
        // four columns by two rows fill exactly, and the idx bound stops early if there are fewer.
        int idx = 0;
        for (int row = 0; row < ys.length; row++) {
            for (int col = 0; col < xs.length && idx < this.sections.size(); col++, idx++) {
                // This per-iteration copy of idx is what the lambda captures, since idx itself
                // keeps changing.
                final int section = idx;
                final Button button = Button.builder(Component.literal(this.sections.get(idx).tag()), b -> {
                            this.sectionIndex = section;
                            // Resetting the page keeps pageIndex valid, because the new section
                            // may have fewer pages than the old one.
                            this.pageIndex = 0;
                            this.updateSectionButtonStates();
                        })
                        .bounds(cx + xs[col], top + ys[row], 60, 18)
                        .build();
                this.sectionButtons.add(button);
                this.addRenderableWidget(button);
            }
        }

        this.prevButton = Button.builder(Component.literal("<"), b -> {
                    final Section section = this.currentSection();
                    // floorMod wraps backwards without going negative: with 2 pages, from page 0
                    // this gives floorMod(-1, 2) = 1, the last page.
                    this.pageIndex = Math.floorMod(this.pageIndex - 1, section.pages().size());
                })
                .bounds(cx - 108, this.height - 34, 24, 20)
                .build();

        this.nextButton = Button.builder(Component.literal(">"), b -> {
                    final Section section = this.currentSection();
                    // Wraps forward: with 2 pages, from index 1 it gives (1 + 1) % 2 = 0. A
                    // one-page section stays on 0.
                    this.pageIndex = (this.pageIndex + 1) % section.pages().size();
                })
                .bounds(cx + 84, this.height - 34, 24, 20)
                .build();

        this.closeButton = Button.builder(Component.literal("Close"), b -> this.onClose())
                .bounds(cx - 40, this.height - 34, 80, 20)
                .build();

        this.addRenderableWidget(this.prevButton);
        this.addRenderableWidget(this.nextButton);
        this.addRenderableWidget(this.closeButton);

        // Marks the tab of the initial or preserved section inactive as soon as the buttons exist.
        this.updateSectionButtonStates();
    }

    /**
     * Disables only the tab of the shown section, so it cannot be clicked again and reads as
     * selected, and re-enables every other tab.
     */
    private void updateSectionButtonStates() {
        for (int i = 0; i < this.sectionButtons.size(); i++) {
            this.sectionButtons.get(i).active = i != this.sectionIndex;
        }
    }

    /**
     * Clamps sectionIndex into 0..size-1 before the lookup, so an index past the end reads the
     * last section instead of throwing.
     */
    private Section currentSection() {
        return this.sections.get(Math.max(0, Math.min(this.sectionIndex, this.sections.size() - 1)));
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Order matters here. The backdrop comes first and super.render draws the registered
        // widgets. The opaque panel is then filled over them, and renderOverlayButtons draws the
        // buttons again so they stay visible on top of the panel.
        this.renderBackdrop(graphics);
        super.render(graphics, mouseX, mouseY, partialTick);

        this.renderPanel(graphics);
        this.renderOverlayButtons(graphics, mouseX, mouseY, partialTick);
        graphics.flush();
    }

    /**
     * The panel is 292 px wide and 214 px tall, from 110 px above the centre to 104 px below it,
     * so it also covers the tab grid, which starts 100 px above centre.
     */
    private void renderPanel(GuiGraphics graphics) {
        final int left = this.width / 2 - 146;
        final int top = this.height / 2 - 110;
        final int right = this.width / 2 + 146;
        final int bottom = this.height / 2 + 104;

        graphics.fill(left, top, right, bottom, 0xF0141B28);
        // The inner fill is inset 3 px on every side, so the first fill shows as a border.
        graphics.fill(left + 3, top + 3, right - 3, bottom - 3, 0xF0283347);
        graphics.drawCenteredString(this.font, this.title, this.width / 2, top + 8, 0xF0F6FF);

        final Section section = this.currentSection();
        graphics.drawCenteredString(this.font, Component.literal(section.title()), this.width / 2, top + 55, 0xFFF0C7);
        graphics.drawCenteredString(this.font,
                Component.literal("Page " + (this.pageIndex + 1) + "/" + section.pages().size()),
                this.width / 2,
                top + 68,
                0xC8DFFF);
        // Page text starts 14 px in from the panel edge and 84 px below its top, under the title,
        // tab grid and page counter.
        this.drawPage(graphics, left + 14, top + 84, section.pages().get(this.pageIndex));
    }

    private void renderOverlayButtons(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (Button button : this.sectionButtons) {
            button.render(graphics, mouseX, mouseY, partialTick);
        }
        // The null checks skip any of these buttons that init has not assigned yet.
        if (this.prevButton != null) this.prevButton.render(graphics, mouseX, mouseY, partialTick);
        if (this.nextButton != null) this.nextButton.render(graphics, mouseX, mouseY, partialTick);
        if (this.closeButton != null) this.closeButton.render(graphics, mouseX, mouseY, partialTick);
    }

    private void renderBackdrop(GuiGraphics graphics) {
        // A darkened gradient covers the whole screen, with translucent bands 18 px tall at the
        // top and bottom edges.
        graphics.fillGradient(0, 0, this.width, this.height, 0xCC070B12, 0xD0101722);
        graphics.fill(0, 0, this.width, 18, 0x22000000);
        graphics.fill(0, this.height - 18, this.width, this.height, 0x22000000);
    }

    private void drawPage(GuiGraphics graphics, int x, int y, List<String> lines) {
        // Lines are drawn top to bottom with y advancing per line. A blank line adds only a 6 px
        // gap and others add 11 px, so a page of nine text lines and one blank takes 9 × 11 + 6 =
        // 105 px.
        for (String line : lines) {
            if (line.isEmpty()) {
                y += 6;
                continue;
            }
            int color = 0xF4F7FF;
            // The first character picks the colour: the square marker that starts heading lines,
            // the middle-dot marker that starts item lines, or '!'. Any other line keeps the
            // default colour.
            if (line.startsWith("■")) {
                color = 0xFFE7AB;
            } else if (line.startsWith("・")) {
                color = 0xD7E8FF;
            } else if (line.startsWith("!")) {
                color = 0xFFAAAA;
            }
            graphics.drawString(this.font, line, x, y, color, true);
            y += 11;
        }
    }

    /**
     * Each Section holds a tab label, a header title and a list of pages, where each page is a
     * list of lines. The order they are added here is the tab order, and an empty string in a page
     * becomes a small gap in drawPage.
     */
    private static List<Section> createSections() {
        final List<Section> sections = new ArrayList<>();
        sections.add(new Section("導入", "はじめて", List.of(
                List.of(
                        "■ この Mod の流れ",
                        "・通常世界で導入素材を集める",
                        "・最初の遺跡や鉱石から Stage 1 の準備をする",
                        "・遺跡攻略 → 祭壇起動 → ボス撃破で次段階へ",
                        "",
                        "■ 覚える装置",
                        "・Growbed: 植物ラインの起点",
                        "・Relay: 進行補助",
                        "・Collector: 収集と鍵素材生成の中核",
                        "・Relic Forge: 上位装備と派生素材の鍛造"
                ),
                List.of(
                        "■ いま何をすればいいか",
                        "・Codex の Stage 1 を先に読む",
                        "・地下で Lumen 鉱石を探す",
                        "・地上の前日譚遺跡を探す",
                        "・Cultivation Tuner と Codex を確保する",
                        "",
                        "■ 操作",
                        "・Codex は右クリック、または既定キー K",
                        "・Controls からキー変更も可能",
                        "・詳細本が必要なら /pdim giveguidebooks"
                )
        )));
        sections.add(new Section("S1", "Lumen", List.of(
                List.of(
                        "■ Stage 1: Lumen Hollow",
                        "・主素材: Lumen Cluster / Lumen Tiles / Lumen Blossom",
                        "・最初の目標: 遺跡封印を解いて祭壇を起動する",
                        "・Radiant Core が Stage 2 解放の中心素材",
                        "",
                        "・Overworld でも導入用の Lumen 鉱石と小遺跡が生成",
                        "・ただし本番の進行は Lumen 側ディメンションが主軸",
                        "・Archive / Grove / Forge ルートを意識すると後半が楽"
                )
        )));
        sections.add(new Section("S2", "Ember", List.of(
                List.of(
                        "■ Stage 2: Ember Fault",
                        "・主素材: Ember Crystal Ore / Ember Fungus / Ember Resin",
                        "・火床と近接圧が強いので回復を厚めに",
                        "・Ember Core が Stage 3 解放に必要",
                        "",
                        "・Vault / Hive / Crucible で用途が分かれる",
                        "・Collector に Reactor を注入すると鍵化が速い"
                )
        )));
        sections.add(new Section("S3", "Frost", List.of(
                List.of(
                        "■ Stage 3: Frost Ruin",
                        "・主素材: Frost Vein Ore / Frostbloom / Frost Brine",
                        "・凍結と鈍足が重なると事故が増える",
                        "・遮蔽物と横移動が重要",
                        "",
                        "・Reliquary / Greenhouse / Observatory で報酬傾向が違う",
                        "・終盤素材は全部保管推奨"
                )
        )));
        sections.add(new Section("BOSS", "ボス", List.of(
                List.of(
                        "■ ボス共通",
                        "・45% 付近で Phase 2 に移行",
                        "・雑魚処理と床ギミック回避を優先",
                        "・直射系の技は視線が通った時ほど危険",
                        "",
                        "・Lumen Guardian: 光波 / 視界妨害 / 召喚",
                        "・Ember Tyrant: 火床 / メテオ / 召喚",
                        "・Frost Warden: 凍結弾 / リング / 召喚"
                )
        )));
        sections.add(new Section("装置", "Automation", List.of(
                List.of(
                        "■ Collector ライン条件",
                        "・同じ段階の Growbed が起動している",
                        "・Relay が十分ある",
                        "・対応 fluid が近くにある",
                        "・出力用コンテナが近くにある",
                        "",
                        "・Tuner で mode / focus を切替可能",
                        "・Relic 注入で infusion が上がる",
                        "・隠しルートは collector ごとに一度だけ開放"
                ),
                List.of(
                        "■ うまく動かない時",
                        "・高低差がある場合でも今は少し吸うように改善済み",
                        "・出力箱が遠すぎないか確認",
                        "・active Growbed が本当に点灯しているか確認",
                        "・fluid は collector 周辺の上下も見ます",
                        "",
                        "・Tuner の同期画面で relays / beds / fluid を確認"
                )
        )));
        sections.add(new Section("素材", "Materials", List.of(
                List.of(
                        "■ 重要素材メモ",
                        "・Shard: 祭壇起動",
                        "・Core: 次段階解放",
                        "・Fragment + Catalyst: 遺跡鍵",
                        "・Relic: Collector強化 / 隠しルート / Forge素材",
                        "",
                        "・Lumen Prism / Ember Reactor / Frost Orb は",
                        "  隠しルートの主キー素材として特に重要"
                )
        )));
        sections.add(new Section("管理", "Test/Admin", List.of(
                List.of(
                        "■ よく使うコマンド",
                        "・/pdim givecodex",
                        "・/pdim giveguidebooks",
                        "・/pdim givetuner",
                        "・/pdim spawnalltestruins",
                        "・/pdim spawnphase2boss1 〜 3",
                        "",
                        "・テスト時は codex と tuner を一緒に使うと確認しやすい"
                )
        )));
        return sections;
    }

    /**
     * tag labels the tab button, title is drawn above the page counter, and pages holds each
     * page's lines in display order.
     */
    private record Section(String tag, String title, List<List<String>> pages) {
    }
}
