// Stand-in for Mojang Brigadier's CommandDispatcher (host library, not rebuilt): registers literal trees and runs a line word by word.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.LiteralCommandNode;

public class CommandDispatcher<S> {
    private final LiteralCommandNode<S> root = new LiteralCommandNode<>("", source -> true, null);

    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        LiteralCommandNode<S> node = root;
        // Only literal words split on whitespace are matched; real Brigadier also parses argument
        // nodes and follows redirects.
        for (String word : input.trim().split("\\s+")) {
            LiteralCommandNode<S> child = node.getChild(word);
            if (child == null || !child.canUse(source)) {
                throw new CommandSyntaxException("Unknown or incomplete command, see below for error: " + input);
            }
            node = child;
        }
        if (node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command, see below for error: " + input);
        }
        return node.getCommand().run(new CommandContext<>(source));
    }
}
