// Replacement for Brigadier's CommandDispatcher: a node tree that parses typed input, runs the command and suggests completions.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null);

    /** Adds the literal's tree under the root; a literal of the same name is merged with the one there. */
    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        root.addChild(node);
        return root.getChild(node.getName());
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (true) {
            if (!reader.canRead()) {
                if (node == root || node.getCommand() == null) {
                    throw new CommandSyntaxException("Unknown or incomplete command, see below for error", input, reader.getCursor());
                }
                return node.getCommand().run(new CommandContext<>(source, arguments));
            }
            if (node != root) {
                if (reader.peek() != ' ') {
                    throw new CommandSyntaxException("Expected whitespace to end one argument, but found trailing data", input, reader.getCursor());
                }
                reader.skip();
            }
            node = parseChild(node, reader, source, arguments, input);
        }
    }

    private CommandNode<S> parseChild(CommandNode<S> node, StringReader reader, S source,
                                      Map<String, Object> arguments, String input) throws CommandSyntaxException {
        int start = reader.getCursor();
        CommandSyntaxException argumentError = null;
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            reader.setCursor(start);
            if (child.isLiteral()) {
                if (reader.readWord().equals(child.getName())) {
                    return child;
                }
                continue;
            }
            try {
                arguments.put(child.getName(), child.getType().parse(reader));
                return child;
            } catch (CommandSyntaxException e) {
                argumentError = e;
            }
        }
        reader.setCursor(start);
        if (argumentError != null) {
            throw argumentError;
        }
        throw new CommandSyntaxException(node == root ? "Unknown or incomplete command, see below for error"
                : "Incorrect argument for command", input, reader.getRemaining().isEmpty() ? start : input.length());
    }

    /** What Tab offers at the end of the partly typed input: literal names, or the argument's own suggestions. */
    public List<String> getCompletionSuggestions(String input, S source) {
        // Unlike Brigadier, whose getCompletionSuggestions takes parse results and answers with a
        // future of Suggestions, this stub takes the raw input and returns the sorted texts as a
        // plain list.
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        while (true) {
            int start = reader.getCursor();
            String word = input.substring(start);
            if (word.indexOf(' ') < 0 || !node.getChildren().iterator().hasNext()) {
                return suggest(node, source, input, start, arguments);
            }
            try {
                node = parseChild(node, reader, source, arguments, input);
            } catch (CommandSyntaxException e) {
                return new ArrayList<>();
            }
            if (!reader.canRead() || reader.peek() != ' ') {
                return new ArrayList<>();
            }
            reader.skip();
        }
    }

    private List<String> suggest(CommandNode<S> node, S source, String input, int start, Map<String, Object> arguments) {
        List<String> result = new ArrayList<>();
        for (CommandNode<S> child : node.getChildren()) {
            if (!child.canUse(source)) {
                continue;
            }
            SuggestionsBuilder builder = new SuggestionsBuilder(input, start);
            if (child.isLiteral()) {
                // Literal names match case-sensitively here, while Brigadier's literal nodes
                // compare lowercased name and input.
                if (child.getName().startsWith(builder.getRemaining())) {
                    result.add(child.getName());
                }
            } else if (child.getSuggestions() != null) {
                try {
                    Suggestions suggestions = child.getSuggestions()
                            .getSuggestions(new CommandContext<>(source, arguments), builder).join();
                    suggestions.getList().forEach(s -> result.add(s.getText()));
                } catch (CommandSyntaxException ignored) {
                    // no suggestions for this argument
                }
            }
        }
        result.sort(null);
        return result;
    }
}
