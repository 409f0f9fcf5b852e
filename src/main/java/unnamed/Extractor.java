package unnamed;

import java.io.EOFException;
import java.io.IOException;

/**
 * Extracts media data from a container format.
 *
 * <p>The extractor is initialized by calling {@link #init(ExtractorOutput)}, can check
 * whether it understands the input with {@link #sniff(ExtractorInput)}, reads the container
 * with {@link #read(ExtractorInput, PositionHolder)} and is notified of seeks through
 * {@link #seek(long, long)}.
 */
public interface Extractor {

    /**
     * Initializes the extractor to output to the given {@link ExtractorOutput}.
     *
     * @param output The {@link ExtractorOutput} to write to.
     */
    void init(ExtractorOutput output);

    /**
     * Returns whether the extractor can extract samples from the {@link ExtractorInput}, which
     * must provide the first bytes of the file.
     *
     * @param input The {@link ExtractorInput} to sniff.
     * @return Whether this is a type of file that the extractor can extract.
     * @throws EOFException If the end of the input is reached while sniffing.
     */
    boolean sniff(ExtractorInput input) throws EOFException;

    /**
     * Reads from the given input.
     *
     * @param input The {@link ExtractorInput} from which to read.
     * @param positionHolder Holder that may be updated with the position of the required data.
     * @return A result code.
     * @throws IOException If an error occurs reading from the input.
     */
    int read(ExtractorInput input, PositionHolder positionHolder) throws IOException;

    /**
     * Notifies the extractor that a seek has occurred.
     *
     * @param position The byte offset in the stream from which data will be provided.
     * @param timeUs The seek time in microseconds.
     */
    void seek(long position, long timeUs);
}
