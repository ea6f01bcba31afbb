/*
 * Splits an expression string into nodes with a fixed chain of token handlers, then builds one
 * expression tree that can be evaluated against JSON data. The static block links the handlers
 * into a chain once. compile creates a parser that parses at once in its constructor, and evaluate
 * can then run the same root repeatedly. A parse failure is rethrown as a WrappedException that
 * carries the input.
 */
package com.bytedance.adsdk.function.parser;

import com.bytedance.adsdk.errors.WrappedException;
import com.bytedance.adsdk.function.parser.ast.AstBuilder;
import com.bytedance.adsdk.function.parser.node.Expression;
import com.bytedance.adsdk.function.parser.token.ParserChain;
import com.bytedance.adsdk.function.parser.token.handler.BooleanHandler;
import com.bytedance.adsdk.function.parser.token.handler.CommaHandler;
import com.bytedance.adsdk.function.parser.token.handler.FunctionCallHandler;
import com.bytedance.adsdk.expr.parser.IdentifierHandler;
import com.bytedance.adsdk.expr.parser.NumberHandler;
import com.bytedance.adsdk.function.parser.token.handler.OperatorHandler;
import com.bytedance.adsdk.function.parser.token.handler.ParenthesisHandler;
import com.bytedance.adsdk.expr.parser.StringLiteralHandler;
import com.bytedance.adsdk.expr.parser.TokenHandler;
import com.bytedance.adsdk.function.parser.token.handler.WhitespaceHandler;

import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import app.common.text.StringDecryptor;

import org.json.JSONObject;

public class ExpressionParser {
    // 解析规则链（处理不同token的解析器）
    private static final ParserChain ROOT_RULE;

    // 当前token解析器
    private final ParserChain tokenizer;
    // 表达式源字符串
    private String source;

    // 用于存储中间表达式节点的双端队列
    private Deque<Expression> nodeStack = new LinkedList<>();
    // 根节点
    private Expression parsedRoot;

    static {
        // Order matters here. At each position the handlers are tried in this order, and the first
        // one that advances the position claims the token; for example, booleans are tried before
        // identifiers.
        TokenHandler[] handlers = new TokenHandler[]{
                new WhitespaceHandler(),
                new OperatorHandler(),
                new ParenthesisHandler(),
                new StringLiteralHandler(),
                new CommaHandler(),
                new BooleanHandler(),
                new NumberHandler(),
                new FunctionCallHandler(),
                new IdentifierHandler(),
        };

        // 创建token解析链
        ParserChain parserChain = new ParserChain() {
            // This terminal link returns the position unchanged, which parse treats as input that
            // no handler accepts.
            @Override
            public int parse(String source, int start, Deque<Expression> nodes) {
                // 最后的链没有任何操作，直接返回当前位置
                return start;
            }
        };
        // 解析链的组装
        for (int i = handlers.length - 1; i >= 0; i--) {
            TokenHandler handler = handlers[i];
            ParserChain next = parserChain;
            // 创建一个新的解析链，处理当前的token
            parserChain = new ParserChain() {
                @Override
                public int parse(String source, int start, Deque<Expression> nodes) {
                    // 使用当前的处理器解析token
                    int newStart = handler.parse(source, start, nodes);
                    // 如果解析位置未变，说明该token不能被当前解析器处理，传递给下一个解析器
                    if (newStart == start) {
                        // An unchanged position means this handler declined the token, so the same
                        // position is offered to the next link.
                        return next.parse(source, start, nodes);
                    }
                    return newStart;
                }
            };
        }
        // The loop built links from the last handler backwards, so the head of the chain tries the
        // first handler in the array first.
        ROOT_RULE = parserChain;
    }

    public static ExpressionParser compile(String input) {
        return new ExpressionParser(input, ROOT_RULE);
    }

    private ExpressionParser(String input, ParserChain tokenizer) {
        this.tokenizer = tokenizer;
        this.source = input;
        try {
            parse();
        }catch (Exception e){
            throw new WrappedException(input,e);
        }
    }

    private void parse() {
        int length = this.source.length();
        int pos = 0;
        // 遍历源字符串，解析每一个token
        while (pos < length) {
            // Each step must advance the position. If it does not, the exception message holds the
            // text that was consumed before the failing position.
            int newPos = this.tokenizer.parse(this.source, pos, this.nodeStack);
            // 如果解析位置未变，表示这里的token不能被处理，抛出异常
            if (newPos == pos) {
                throw new IllegalArgumentException(StringDecryptor.decryptString(new byte[]{}, 238) + this.source.substring(0, pos));
            }
            pos = newPos;
        }

        // 处理解析的中间节点，将其转换为一个表达式树
        List<Expression> nodes = new ArrayList<>();
        Expression node;
        // Draining from the head of the deque while inserting each node at index 0 reverses the
        // deque's order into the list.
        while ((node = nodeStack.pollFirst()) != null) {
            nodes.add(0, node);
        }

        // 生成最终的表达式树root节点
        parsedRoot = AstBuilder.build(nodes, this.source, pos);
        // The deque is released once the tree exists. parse runs only once, from the constructor.
        nodeStack = null;
    }

    public <T> T evaluate(JSONObject data) {
        Map<String, JSONObject> vars = new HashMap<>();
        // Puts the single data object into a variable map under one fixed name.
        vars.put(StringDecryptor.decryptString(new byte[]{}, 108), data);
        return evaluate(vars);
    }

    public <T> T evaluate(Map<String, JSONObject> vars) {
        // The cast is unchecked, so a mismatched T fails with ClassCastException where the caller
        // uses the result.
        return (T) parsedRoot.evaluate(vars);
    }
}
