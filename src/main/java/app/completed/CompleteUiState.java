/*
 * Immutable state for the completion screen: piece total, completed count, a watermark flag and a
 * playing flag. copy derives a changed instance from a bitmask, and equals, hashCode and toString
 * use all four fields.
 */
package app.completed;

import app.viewmodel.PremiumState;

public final class CompleteUiState implements PremiumState {
    public final boolean playing;
    public final int piecesNum;
    public final int completedNum;
    public final boolean waterMark;

    /**
     * The argument order here differs from copy's parameter order, so positional calls must follow
     * this one.
     */
    public CompleteUiState(int piecesNum, int completedNum, boolean waterMark, boolean playing) {
        this.waterMark = waterMark;
        this.piecesNum = piecesNum;
        this.completedNum = completedNum;
        this.playing = playing;
    }

    // Bits of mask mark which values are taken from source instead of the arguments.
    public static CompleteUiState copy(CompleteUiState source, boolean waterMark, int piecesNum, int completedNum, boolean playing, int mask) {
        // Example: mask 6 takes piecesNum and completedNum from source and keeps the passed
        // waterMark and playing; mask 15 gives an equal copy of source.
        if ((mask & 1) != 0) {
            waterMark = source.waterMark;
        }
        if ((mask & 2) != 0) {
            piecesNum = source.piecesNum;
        }
        if ((mask & 4) != 0) {
            completedNum = source.completedNum;
        }
        if ((mask & 8) != 0) {
            playing = source.playing;
        }
        // With a null source this throws NullPointerException, including when mask is zero and no
        // field is read.
        source.getClass();
        return new CompleteUiState(piecesNum, completedNum, waterMark, playing);
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompleteUiState)) {
            return false;
        }
        CompleteUiState state = (CompleteUiState) other;
        if (this.waterMark != state.waterMark || this.piecesNum != state.piecesNum || this.completedNum != state.completedNum || this.playing != state.playing) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds waterMark, piecesNum, completedNum and playing in that order with multiplier 31,
        // so states that are equal hash alike.
        return Boolean.hashCode(this.playing) + (this.completedNum + (this.piecesNum + Boolean.hashCode(this.waterMark) * 31) * 31) * 31;
    }

    public final String toString() {
        // The playing field is printed under the label isPlay.
        return "CompleteUiState(waterMark=" + this.waterMark + ", piecesNum=" + this.piecesNum + ", completedNum=" + this.completedNum + ", isPlay=" + this.playing + ")";
    }
}
