/*
 * Receiver for one media track's samples: setFormat gives the track format, sampleData and
 * attachSpec take sample bytes from a DataReader or a SampleBuffer, and sampleMetadata records a
 * sample's time, flags, size and offset.
 */
package media.seek;

import java.io.EOFException;
import java.io.InterruptedIOException;

import buffer.SampleBuffer;
import format.TrackFormat;
import parser.ParseFailureException;
import source.AccessException;
import source.DataReader;
import source.LoadException;
import source.ReadException;
import source.SourceException;
import source.StreamException;
import source.TransferException;

public interface SampleSink {
    void sampleMetadata(long timeUs, int flags, int size, int offset, GLOverlayBase overlay);

    void setFormat(TrackFormat format);

    int sampleData(DataReader reader, int length, boolean allowEndOfInput) throws ParseFailureException, EOFException, InterruptedIOException, ReadException, SourceException, StreamException, LoadException, TransferException, AccessException;

    void attachSpec(int length, SampleBuffer buffer);
}
