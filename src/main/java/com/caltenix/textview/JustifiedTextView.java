/*
 * A TextView that does its own drawing and justifies text one character at a time. onDraw takes
 * line boundaries from the widget's Layout and draws each line itself, stretching soft-wrapped
 * lines until they fill the measured width. A numbered first line, such as "1.", keeps its
 * two-character prefix unstretched. The last two lines are handled together, so a very short last
 * line borrows a character from the line above. The helpers share per-draw fields that resetState
 * clears at the start of every onDraw, and the gap returned by a justified line is reused to space
 * the hard-break or final line that follows it.
 */
package com.caltenix.textview;

import app.common.text.StringDecryptor;
import com.Oo.o.Oo.NativeDecoder;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;


import app.asset.cache.Logger2;

public class JustifiedTextView extends TextView {
    private float wordGap = 0; // 增加字间距变量，用来实现处理后校正文本
    /**
     * These fields hold per-draw state shared by onDraw and the drawing helpers, which read lineY,
     * lineWidth, lineIndex and lineCount from here instead of taking them as parameters. lineCount
     * is not cleared by resetState; onDraw reassigns it from the Layout before use.
     */
    private int lineHeight;
    private int lineY;
    private int lineCount;
    private int lineIndex = 0;
    private int lineStart;
    private int lineEnd;
    private int nextLineStart;
    private int nextLineEnd;
    private int nextLineIndex = 0;
    private float lineWidth;
    private String remainingLine;
    private String currentLine;
    private int viewWidth;
    public JustifiedTextView(Context context) {
        super(context);
    }

    public JustifiedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public JustifiedTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // 判断当前行是否是软换行
    private boolean isSoftWrapped(String line) {
        if ((line == null) || (line.length() == 0)) {
            return false;
        }
        // Layout line text keeps the trailing newline of a hard break. So "abc\n" gives false,
        // while "abc" ended by wrapping gives true. A null or empty line counts as not
        // soft-wrapped.
        return line.charAt(line.length() - 1) != '\n';
    }

    // 计算出文字所需的字间距，超出视图宽度时缩小间距
    private float computeGap(String textToJustify, float currentX, float wordGap) {
        // Adds each character's width plus the gap, starting at currentX, to find where the line
        // would end. That end is tested with the last character's width added once more. On
        // reaching viewWidth the gap is cut by a third in a single step, so 3.0 becomes 2.0.
        // Otherwise, and for null or empty text, the gap comes back unchanged.
        if ((textToJustify != null) && !TextUtils.isEmpty(textToJustify)) {
            String lastChar = textToJustify.substring(textToJustify.length() - 1);
            float lastCharWidth = StaticLayout.getDesiredWidth(lastChar, getPaint());

            for (int i = 0; i < textToJustify.length(); i++) {
                String currentChar = String.valueOf(textToJustify.charAt(i));
                // 测量当前字符的宽度
                float charWidth = StaticLayout.getDesiredWidth(currentChar, getPaint());
                // 移动到下一个字符位置
                currentX += charWidth + wordGap;
            }

            if (currentX + lastCharWidth >= viewWidth) {
                wordGap -= wordGap / 3;
            }
        }
        return wordGap;
    }

    // 判断是否为以“数字.”开头的序号行
    private boolean isNumberedItem(String line) {
        if (line == null) {
            return false;
        }

        if (line.isEmpty()) {
            return false;
        }

        // The line must be longer than two characters with one leading digit, so "1.a" matches but
        // "1." does not. "12.a" fails because its second character is '2', not a dot.
        if (line.length() > 2 && Character.isDigit(line.charAt(0)) && line.charAt(1) == '.') {
            return true;
        }

        return false;
    }

    // 计算出字间距，并按照计算结果绘制文字，用于处理末行和硬换行
    private void drawSpacedText(Canvas canvas, String text, float lineX) {
        // Starts from the gap left in the field by the last justified line, clamped to at least 0.
        // A final or hard-break line therefore keeps the spacing of the line above unless
        // computeGap shrinks it. The result is stored back in the field, and characters sit on the
        // baseline held in the lineY field.
        this.wordGap = this.wordGap < 0 ? 0 : wordGap;
        this.wordGap = computeGap(text, lineX, this.wordGap);
        float currentX = lineX; // 初始化当前x坐标为行起始坐标
        for (int i = 0; i < text.length(); i++) {
            // 获取当前字符
            String currentChar = String.valueOf(text.charAt(i));
            // 测量当前字符的宽度
            float charWidth = StaticLayout.getDesiredWidth(currentChar, getPaint());
            // 在当前位置绘制字符
            canvas.drawText(currentChar, currentX, lineY, getPaint());
            // 移动到下一个字符位置，加上当前字符宽度和额外的间隔
            currentX += charWidth + this.wordGap;
        }
    }

    private void drawIndentedLine(Canvas canvas, String line, float lineY) {
        // Lines shorter than two characters draw nothing here. The first two characters are drawn
        // at x 0 with no added spacing, and the rest of the line starts after their summed widths.
        if (line != null && !line.isEmpty() && line.length() >= 2) {
            String prefix = line.substring(0, 2);
            String remaining = line.substring(2);

            // 绘制序号位，不进行两端对齐（保持原样）
            canvas.drawText(prefix, 0, lineY, getPaint());

            // 计算序号位宽度作为起始x坐标
            float prefixWidth = StaticLayout.getDesiredWidth(prefix.substring(0, 1), getPaint())
                    + StaticLayout.getDesiredWidth(prefix.substring(1, 2), getPaint());

            // 处理剩余文本
            if (isSoftWrapped(remaining) && lineIndex != lineCount - 1) {
                // 软换行，进行两端对齐
                wordGap = drawJustifiedLine(canvas, remaining, lineWidth, this.lineY, prefixWidth);
            } else {
                // 硬换行，采用自己处理间隔后的绘制方法，但起始位置考虑前缀
                drawSpacedText(canvas, remaining, prefixWidth);
            }
        }
    }

    // 判断行首是否为两个空格
    private boolean hasIndent(String line) {
        // Needs more than three characters and two leading spaces; when it matches,
        // drawJustifiedLine drops the first three characters.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    /**
     * Runs at the start of each onDraw so that no baseline, gap or line bounds carry over from the
     * previous draw.
     */
    private void resetState() {
        this.lineY = 0;
        this.wordGap = 0;
        this.lineStart = 0;
        this.lineEnd = 0;

        this.nextLineStart = 0;
        this.nextLineEnd = 0;
        this.lineWidth = 0;
        this.currentLine = "";
        this.remainingLine = "";

        this.lineHeight = 0;

        this.lineIndex = 0;
        this.nextLineIndex = 0;
    }

    // 两端对齐绘制一行文字，返回使用的字间距
    private float drawJustifiedLine(Canvas canvas, String lineContent, float lineWidth, int lineY, float lineStartX) {
        // 初始化当前x坐标为行起始坐标
        float currentX = lineStartX;

        // begin is the index where the per-character loop starts. It becomes 2 once a
        // two-character full-width indent has already been drawn.
        int begin = 0;
        // 行首为空格时先单独绘制开头部分，再处理后面的文字
        if (hasIndent(lineContent)) {
            // In the space-indent case, one fixed string is drawn and x advances by the width of
            // another. Only the text after the third character is kept, while lineWidth stays as
            // measured for the full line.
            canvas.drawText(StringDecryptor.decrypt(new byte[]{}, 101), currentX, lineY, getPaint());
            currentX += StaticLayout.getDesiredWidth(NativeDecoder.decode(new byte[]{}, 247), getPaint());
            lineContent = lineContent.substring(3);
        }
        // 计算总的间隔位置数(每个字符之间的数量)
        int gaps = lineContent.length() - 1;
        // Two leading U+3000 ideographic spaces are drawn together at their natural width as a
        // paragraph indent. gaps was counted before this check, so those two characters still
        // count toward the divisor.
        if (lineContent.length() > 2 && lineContent.charAt(0) == '\u3000' && lineContent.charAt(1) == '\u3000') {
            String indent = lineContent.substring(0, 2);
            float indentWidth = StaticLayout.getDesiredWidth(indent, getPaint());
            canvas.drawText(indent, currentX, lineY, getPaint());
            currentX += indentWidth;
            begin = 2;
        }

        // 计算行内剩余的空白宽度
        float remainingWidth = viewWidth - lineWidth;

        // 计算每个间隔应该扩展的宽度
        float wordGap = remainingWidth / gaps;

        // The slack viewWidth - lineWidth is split evenly over length - 1 gaps. With viewWidth
        // 1000, lineWidth 940 and 13 characters, each gap is 60 / 12 = 5 px. A one-character line
        // gives 0 gaps, and float division by zero yields infinity or NaN rather than an
        // exception. Callers store the returned gap in the wordGap field.
        for (int i = begin; i < lineContent.length(); i++) {
            // 获取当前字符
            String currentChar = String.valueOf(lineContent.charAt(i));

            // 测量当前字符的宽度
            float charWidth = StaticLayout.getDesiredWidth(currentChar, getPaint());

            // 在当前位置绘制字符
            canvas.drawText(currentChar, currentX, lineY, getPaint());

            // 移动到下一个字符位置，加上当前字符宽度和额外的间隔
            currentX += charWidth + wordGap;
        }

        // 返回计算出的字符间距，供调用者使用
        return wordGap;
    }

    @Override
    public void onDraw(Canvas canvas) {
        resetState();

        TextPaint paint = getPaint();
        // The paint belongs to the TextView, so its color and drawable state are synced with the
        // widget before any character is drawn with it.
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();

        // All x positions start at 0 and slack is measured against the full measured width, so
        // padding is not taken into account.
        viewWidth = getMeasuredWidth();

        String text = getText().toString();
        // The first baseline sits one text size below the top; each later line adds lineHeight.
        this.lineY += getTextSize();

        Logger2.log(NativeDecoder.decode(new byte[]{}, 110), StringDecryptor.decrypt(new byte[]{}, 81) + (text != null ? "" + text.length() : StringDecryptor.decrypt(new byte[]{}, 235)));

        Layout layout = getLayout();
        // Without a Layout there are no line boundaries yet, so nothing is drawn; the log call
        // above has already run.
        if (layout == null) {
            return;
        }

        Paint.FontMetrics fm = paint.getFontMetrics();
        // Line height is the font's ascent-to-descent span rounded up, then scaled by the line
        // spacing multiplier plus the extra spacing. For example, 40 px × 1.2 + 4 gives 52 px.
        this.lineHeight = (int) Math.ceil(fm.descent - fm.ascent);
        this.lineHeight = (int) (this.lineHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());

        this.lineCount = layout.getLineCount();
        String counter = NativeDecoder.decode(new byte[]{}, 15) + this.lineCount;
        Logger2.log(NativeDecoder.decode(new byte[]{}, 227), counter);

        // 只有一行，直接贴边绘制
        if (lineCount == 1) {
            // A single line is drawn in one call at its natural spacing, with no justification.
            canvas.drawText(text, 0, lineY, getPaint());
        }
        // 不止一行时，需要处理
        else if (lineCount > 1) {
            // True only for exactly two lines. That is the one case where the first line is also
            // the penultimate line and may be a numbered heading.
            boolean hasTitleWidthOwnLine = lineCount == 2 ? true : false;

            // Each pass draws one line and moves the baseline down. The penultimate branch draws
            // the last two lines and returns, so the loop never reaches the last index by itself.
            while (this.lineIndex < this.lineCount) {
                this.nextLineIndex = this.lineIndex + 1;

                // 倒数第二行，与尾行一并特殊处理
                if (this.nextLineIndex == (this.lineCount - 1)) {
                    Logger2.log(NativeDecoder.decode(new byte[]{}, 160), StringDecryptor.decrypt(new byte[]{}, 217));
                    // Bounds of both the penultimate and the last line are read so their split can
                    // be adjusted before either is drawn.
                    this.lineStart = layout.getLineStart(this.lineIndex);
                    this.lineEnd = layout.getLineEnd(this.lineIndex);

                    this.nextLineStart = layout.getLineStart(this.nextLineIndex);
                    this.nextLineEnd = layout.getLineEnd(this.nextLineIndex);

                    String counter1 = NativeDecoder.decode(new byte[]{}, 248) + this.lineStart + StringDecryptor.decrypt(new byte[]{}, 37) + this.lineEnd;
                    Logger2.log(NativeDecoder.decode(new byte[]{}, 117), counter1);

                    String counter2 = NativeDecoder.decode(new byte[]{}, 200) + this.nextLineStart + StringDecryptor.decrypt(new byte[]{}, 210) + this.nextLineEnd
                            + NativeDecoder.decode(new byte[]{}, 199) + (this.nextLineEnd - this.nextLineStart);
                    Logger2.log(NativeDecoder.decode(new byte[]{}, 76), counter2);

                    // 尾行不足3个字符
                    if ((this.nextLineEnd - this.nextLineStart) < 3) {
                        Logger2.log(NativeDecoder.decode(new byte[]{}, 28), StringDecryptor.decrypt(new byte[]{}, 212));
                        this.lineWidth = StaticLayout.getDesiredWidth(text, this.lineStart, this.lineEnd - 1, getPaint());
                        this.currentLine = text.substring(this.lineStart, this.lineEnd - 1);
                        this.remainingLine = text.substring(this.nextLineStart - 1, this.nextLineEnd);
                        String remainder = NativeDecoder.decode(new byte[]{}, 142) + this.remainingLine + StringDecryptor.decrypt(new byte[]{}, 18) + this.currentLine + NativeDecoder.decode(new byte[]{}, 80) + this.lineWidth;
                        Logger2.log(StringDecryptor.decrypt(new byte[]{}, 197), remainder);
                    }
                    // 尾行有3个及以上字符
                    else {
                        Logger2.log(NativeDecoder.decode(new byte[]{}, 255), NativeDecoder.decode(new byte[]{}, 17));
                        // Otherwise both lines keep the split the Layout made.
                        this.lineWidth = StaticLayout.getDesiredWidth(text, this.lineStart, this.lineEnd, getPaint());
                        this.currentLine = text.substring(this.lineStart, this.lineEnd);
                        this.remainingLine = text.substring(this.nextLineStart, this.nextLineEnd);
                        String remainder = StringDecryptor.decrypt(new byte[]{}, 236) + this.remainingLine + StringDecryptor.decrypt(new byte[]{}, 101) + this.currentLine + StringDecryptor.decrypt(new byte[]{}, 236) + this.lineWidth;
                        Logger2.log(NativeDecoder.decode(new byte[]{}, 240), remainder);
                    }

                    // 只有两行且第一行是序号行
                    if (hasTitleWidthOwnLine && isNumberedItem(this.currentLine)) {
                        Logger2.log(StringDecryptor.decrypt(new byte[]{}, 161), StringDecryptor.decrypt(new byte[]{}, 109));
                        String clentent = NativeDecoder.decode(new byte[]{}, 67) + this.currentLine + NativeDecoder.decode(new byte[]{}, 226) + this.lineWidth + StringDecryptor.decrypt(new byte[]{}, 210) + this.lineY;
                        Logger2.log(NativeDecoder.decode(new byte[]{}, 145), clentent);
                        // A two-line text whose first line is numbered keeps its prefix
                        // unstretched instead of justifying the whole line.
                        drawIndentedLine(canvas, this.currentLine, this.lineY);
                    } else {
                        // The gap returned here stays in the field and spaces the last line drawn
                        // below.
                        this.wordGap = drawJustifiedLine(canvas, this.currentLine, this.lineWidth, this.lineY, 0);
                    }

                    // 更新行高度
                    this.lineY += this.lineHeight;
                    // 这行直接贴边
                    drawSpacedText(canvas, this.remainingLine, 0);
                    // The last line has now been drawn, so the draw ends without going back to the
                    // loop.
                    return;
                }

                // 需要两端对齐的行
                this.lineStart = layout.getLineStart(this.lineIndex);
                // Layout line ends are exclusive and include a trailing newline, which
                // isSoftWrapped relies on to tell wrapped lines from hard breaks.
                this.lineEnd = layout.getLineEnd(this.lineIndex);

                // 每行的文字就占用的宽度
                this.lineWidth = StaticLayout.getDesiredWidth(text, this.lineStart, this.lineEnd, getPaint());

                String position = NativeDecoder.decode(new byte[]{}, 103) + (this.lineEnd - this.lineStart) + NativeDecoder.decode(new byte[]{}, 130) + this.lineStart + NativeDecoder.decode(new byte[]{}, 54) + this.lineEnd;
                Logger2.log(NativeDecoder.decode(new byte[]{}, 115), position);

                this.currentLine = text.substring(this.lineStart, this.lineEnd);

                // 第一行需要特殊处理
                if (this.lineIndex == 0) {
                    // 如果是标题需要特殊处理，左对齐，不是两端对齐
                    if (isNumberedItem(this.currentLine)) {
                        Logger2.log(StringDecryptor.decrypt(new byte[]{}, 129), NativeDecoder.decode(new byte[]{}, 170));
                        String title = NativeDecoder.decode(new byte[]{}, 137) + this.currentLine + StringDecryptor.decrypt(new byte[]{}, 157) + this.lineWidth + NativeDecoder.decode(new byte[]{}, 171) + this.lineY;
                        Logger2.log(StringDecryptor.decrypt(new byte[]{}, 255), title);
                        // Only the first row is checked for a numbered prefix; later rows never go
                        // through drawIndentedLine from this loop.
                        drawIndentedLine(canvas, this.currentLine, this.lineY);
                    }
                    // 第一行是正文
                    else if (isSoftWrapped(this.currentLine) && this.lineIndex != this.lineCount - 1) {
                        this.wordGap = drawJustifiedLine(canvas, this.currentLine, this.lineWidth, this.lineY, 0);
                    } else {
                        // A hard-break line uses the gap carried over from the last justified
                        // line, clamped at 0 and possibly shrunk by computeGap.
                        drawSpacedText(canvas, this.currentLine, 0);
                    }
                } else {
                    // 软换行，且不是尾行时，使用两端对齐显示
                    if (isSoftWrapped(this.currentLine) && this.lineIndex != this.lineCount - 1) {
                        this.wordGap = drawJustifiedLine(canvas, this.currentLine, this.lineWidth, this.lineY, 0);
                    } else {
                        drawSpacedText(canvas, this.currentLine, 0);
                    }
                }

                // 更新行高度
                this.lineY += this.lineHeight;

                this.lineIndex++;
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Layout is left entirely to TextView; all custom work happens in onDraw.
        super.onLayout(changed, left, top, right, bottom);
    }
}
