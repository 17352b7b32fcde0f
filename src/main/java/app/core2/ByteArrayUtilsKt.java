/*
 * Groups static helpers that share no state: bounds-checked array copying and filling, zlib
 * compression and decompression of byte arrays, fixed-width little-endian integer encoding over
 * streams, a builder for a sample bill with lines and additions, dispatch of uncaught coroutine
 * exceptions to registered handlers, and an inline-class test on Kotlin types. The stream readers
 * build on readExactBytes, which either fills its buffer or fails, so callers never see a short
 * read. readLongLittleEndian and writeLongLittleEndian use the same byte order and width, so a
 * non-negative value that fits in the given length round-trips.
 */
package app.core2;

import builtins.BuiltinNames;

import app.functional.DateUtils;
import app.kds.order.BillLineType;
import app.kds.order.BillType;
import app.kds.order.OrderStatus;

import descriptors.ClassClassifier;
import descriptors.TypeClassifier;
import descriptors.TypeParameterClassifier;

import completion.CompletedExceptionally;

import results.NotNullChecks;

import app.coroutine.context.ExceptionHandlers;

import checks.ParameterChecks;
import coroutines.ExecutionContext;
import inlineclasses.InlineClassChecks;
import naming.DescriptorNames;
import utils.CommonUtils;

import android.content.Context;

import com.eldevex.kds.data.persistence.storage.FunctionDispatcher;
import com.eldevex.kds.domain.model.Bill;
import com.eldevex.kds.domain.model.BillLine;
import com.eldevex.kds.domain.model.StatusPreparation;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.Inflater;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException;
import kotlinx.coroutines.internal.ExceptionSuccessfullyProcessed;

public class ByteArrayUtilsKt {
    /**
     * Wraps the array in the fixed-size list from Arrays.asList, which is backed by the array: set
     * writes through to it, and add or remove throw UnsupportedOperationException. A null array
     * fails the parameter check before any wrapping.
     */
    public static List asList2(Object[] array) {
        ParameterChecks.checkNotNullParameter(array, "<this>");
        List asList = Arrays.asList(array);
        ParameterChecks.checkNotNullExpressionValue(asList, "asList(...)");
        return asList;
    }

    /**
     * Compresses data with zlib framing at level 1, the fastest Deflater setting, and returns the
     * compressed bytes; an empty input still yields a small valid stream.
     */
    public static byte[] deflate(byte[] data) throws IOException {
        Deflater deflater = new Deflater(1);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Closing the stream at the end of this block calls finish, which flushes the final
        // compressed block into the byte buffer; toByteArray is read only after that, or the tail
        // would be missing.
        try (DeflaterOutputStream deflaterOutputStream = new DeflaterOutputStream(byteArrayOutputStream, deflater)) {
            deflaterOutputStream.write(data);
        } finally {
            // The Deflater was passed in rather than created by the stream, so closing the stream
            // does not release it; end frees its native memory here, after the close, even when
            // the write throws.
            deflater.end();
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Copies source[startIndex, endIndex) into destination starting at destinationOffset; the
     * count is endIndex - startIndex, so startIndex 2 and endIndex 5 copy three bytes. Nulls fail
     * the parameter checks, and a bad range throws IndexOutOfBoundsException from System.arraycopy
     * with destination left unchanged.
     */
    public static void copyBytesInto(int destinationOffset, int startIndex, int endIndex, byte[] source, byte[] destination) {
        ParameterChecks.checkNotNullParameter(source, "<this>");
        ParameterChecks.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Same half-open copy as copyBytesInto, applied to int arrays.
     */
    public static void copyIntsInto(int destinationOffset, int startIndex, int endIndex, int[] source, int[] destination) {
        ParameterChecks.checkNotNullParameter(source, "<this>");
        ParameterChecks.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    /**
     * Same half-open copy for object arrays; here arraycopy can also throw ArrayStoreException
     * when an element does not fit the destination's component type.
     */
    public static void copyObjectsInto(int destinationOffset, int startIndex, int endIndex, Object[] source, Object[] destination) {
        ParameterChecks.checkNotNullParameter(source, "<this>");
        ParameterChecks.checkNotNullParameter(destination, "destination");
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
    }

    // Bit 4 of the mask means the start index was left at its default of 0.
    public static void copyObjectsInto$default(int startIndex, int endIndex, int mask, Object[] source, Object[] destination) {
        // The destination offset is always 0 and endIndex is passed through unchanged; only the
        // start index depends on the mask.
        copyObjectsInto(0, (mask & 4) != 0 ? 0 : startIndex, endIndex, source, destination);
    }

    /**
     * Returns a new array holding source[fromIndex, toIndex). checkToIndex runs first because
     * Arrays.copyOfRange alone accepts a toIndex past the end and pads with zeros; here a 4-byte
     * source with toIndex 6 throws instead.
     */
    public static byte[] copyOfRangeBytes(byte[] source, int fromIndex, int toIndex) {
        ParameterChecks.checkNotNullParameter(source, "<this>");
        checkToIndex(toIndex, source.length);
        byte[] copyOfRange = Arrays.copyOfRange(source, fromIndex, toIndex);
        ParameterChecks.checkNotNullExpressionValue(copyOfRange, "copyOfRange(...)");
        return copyOfRange;
    }

    /**
     * Object version of copyOfRangeBytes with the same upper-bound check, so padding with nulls
     * never happens; fromIndex above toIndex still fails inside Arrays.copyOfRange with
     * IllegalArgumentException.
     */
    public static Object[] copyOfRangeObjects(int fromIndex, int toIndex, Object[] source) {
        ParameterChecks.checkNotNullParameter(source, "<this>");
        checkToIndex(toIndex, source.length);
        Object[] copyOfRange = Arrays.copyOfRange(source, fromIndex, toIndex);
        ParameterChecks.checkNotNullExpressionValue(copyOfRange, "copyOfRange(...)");
        return copyOfRange;
    }

    /**
     * Checks only the upper bound: toIndex equal to size passes, so a copy up to the end is
     * allowed, while toIndex 5 with size 4 throws with both numbers in the message. Lower bounds
     * are left to the Arrays call that follows.
     */
    public static final void checkToIndex(int toIndex, int size) {
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Sets every slot in [fromIndex, toIndex) to null, so 1 and 3 clear indices 1 and 2;
     * Arrays.fill throws for an out-of-range or reversed range.
     */
    public static void fillNulls(int fromIndex, int toIndex, Object[] array) {
        ParameterChecks.checkNotNullParameter(array, "<this>");
        Arrays.fill(array, fromIndex, toIndex, (Object) null);
    }

    /**
     * Builds an in-memory sample bill: all text comes from the given context's string resources,
     * timestamps are relative to the current time, and eight parent lines are attached, the second
     * of them carrying five additions. Each call creates a fresh bill with a new random unique id.
     */
    public static Bill createSampleBill(Context context) {
        Bill bill = new Bill();
        bill.setUniqueId(UUID.randomUUID().toString());
        bill.setBillType(BillType.DINE_IN);
        // Opened ten minutes ago; the estimated preparation, accepted execution and requested
        // pickup times below fall 45, 30 and 52 minutes ahead.
        bill.setOpenDate(DateUtils.nowMinusMinutes(10));
        bill.setLastEditDate(DateUtils.now());
        bill.setComment(context.getString(2131822189));
        bill.setWaiterName(context.getString(2131822209));
        bill.setBillClient(context.getString(2131822191));
        bill.setBillNumber(context.getString(2131822190));
        bill.setTableName(context.getString(2131822206));
        bill.setStatusLastEditDate(DateUtils.now());
        bill.setEstimatedPreparationAt(DateUtils.nowPlusMinutes(45));
        bill.setAcceptedExecutionAt(DateUtils.nowPlusMinutes(30));
        bill.setRequestedPickupAt(DateUtils.nowPlusMinutes(52));

        BillLine billLine1 = new BillLine();
        billLine1.setUniqueId("BPL1");
        billLine1.setAmount(1.0);
        billLine1.setName(context.getString(2131822195));
        billLine1.setCourse(1);
        billLine1.setBillLineType(BillLineType.PARENT);
        billLine1.setCreatedAt(DateUtils.nowMinusMinutes(45));
        billLine1.setDirectionUniqueId("direction");
        billLine1.setOrderNumber(1);
        billLine1.setBill(bill);
        bill.addBillLine(billLine1);
        // The preparation status is computed only after the line is linked to the bill and added
        // to it; this line alone gets IN_PROGRESS with 9999 as the third argument, while the
        // others pass 10.
        billLine1.setStatusPreparation(StatusPreparation
                .getPreviewStatusPreparation(OrderStatus.IN_PROGRESS, billLine1, 9999));

        // The second line is filled in here but added to the bill only after its additions are
        // built, and its status is computed once all of them have been added.
        BillLine billLine2 = new BillLine();
        billLine2.setBillLineType(BillLineType.PARENT);
        billLine2.setUniqueId("BPL2");
        billLine2.setAmount(1.0);
        billLine2.setSeat(1);
        billLine2.setName(context.getString(2131822203));
        billLine2.setCourse(1);
        billLine2.setComment(context.getString(2131822202));
        billLine2.setCreatedAt(DateUtils.nowMinusMinutes(40));
        billLine2.setDirectionUniqueId("direction");
        billLine2.setOrderNumber(1);

        // Each addition copies its parent's unique id and name, so the parent's name must already
        // be set before these lines run.
        BillLine additionBillLine1 = new BillLine();
        additionBillLine1.setBillLineType(BillLineType.ADDITION);
        additionBillLine1.setParentBillLineUniqueId(billLine2.getUniqueId());
        additionBillLine1.setParentBillLineName(billLine2.getName());
        additionBillLine1.setUniqueId("BPL2A1");
        additionBillLine1.setAmount(1.0);
        additionBillLine1.setName(context.getString(2131822198));
        additionBillLine1.setCourse(1);
        additionBillLine1.setCreatedAt(DateUtils.nowMinusMinutes(10));
        additionBillLine1.setDirectionUniqueId("direction");
        additionBillLine1.setOrderNumber(1);
        // Additions 1 and 2 are marked included, addition 3 is marked storno, and additions 4 and
        // 5 set neither flag.
        additionBillLine1.setIncluded(true);

        BillLine additionBillLine2 = new BillLine();
        additionBillLine2.setBillLineType(BillLineType.ADDITION);
        additionBillLine2.setParentBillLineUniqueId(billLine2.getUniqueId());
        additionBillLine2.setParentBillLineName(billLine2.getName());
        additionBillLine2.setUniqueId("BPL2A2");
        additionBillLine2.setAmount(1.0);
        additionBillLine2.setName(context.getString(2131822199));
        additionBillLine2.setCourse(1);
        additionBillLine2.setCreatedAt(DateUtils.nowMinusMinutes(9));
        additionBillLine2.setDirectionUniqueId("direction");
        additionBillLine2.setOrderNumber(1);
        additionBillLine2.setIncluded(true);

        BillLine additionBillLine3 = new BillLine();
        additionBillLine3.setBillLineType(BillLineType.ADDITION);
        additionBillLine3.setParentBillLineUniqueId(billLine2.getUniqueId());
        additionBillLine3.setParentBillLineName(billLine2.getName());
        additionBillLine3.setUniqueId("BPL2A3");
        additionBillLine3.setAmount(1.0);
        additionBillLine3.setName(context.getString(2131822188));
        additionBillLine3.setStorno(true);
        additionBillLine3.setCourse(1);
        additionBillLine3.setCreatedAt(DateUtils.nowMinusMinutes(2));
        additionBillLine3.setDirectionUniqueId("direction");
        additionBillLine3.setOrderNumber(1);

        BillLine additionBillLine4 = new BillLine();
        additionBillLine4.setBillLineType(BillLineType.ADDITION);
        additionBillLine4.setParentBillLineUniqueId(billLine2.getUniqueId());
        additionBillLine4.setParentBillLineName(billLine2.getName());
        additionBillLine4.setUniqueId("BPL2A4");
        additionBillLine4.setAmount(1.0);
        additionBillLine4.setName(context.getString(2131822200));
        additionBillLine4.setCourse(1);
        additionBillLine4.setCreatedAt(DateUtils.nowMinusMinutes(8));
        additionBillLine4.setDirectionUniqueId("direction");
        additionBillLine4.setOrderNumber(1);

        BillLine additionBillLine5 = new BillLine();
        additionBillLine5.setBillLineType(BillLineType.ADDITION);
        additionBillLine5.setParentBillLineUniqueId(billLine2.getUniqueId());
        additionBillLine5.setParentBillLineName(billLine2.getName());
        additionBillLine5.setUniqueId("BPL2A5");
        additionBillLine5.setAmount(1.0);
        additionBillLine5.setName(context.getString(2131822201));
        additionBillLine5.setCourse(1);
        additionBillLine5.setCreatedAt(DateUtils.nowMinusMinutes(7));
        additionBillLine5.setDirectionUniqueId("direction");
        additionBillLine5.setOrderNumber(1);

        // The parent is linked and added before its five additions, which follow in creation
        // order.
        billLine2.setBill(bill);
        additionBillLine1.setBill(bill);
        additionBillLine2.setBill(bill);
        additionBillLine3.setBill(bill);
        additionBillLine4.setBill(bill);
        additionBillLine5.setBill(bill);
        bill.addBillLine(billLine2);
        bill.addBillLine(additionBillLine1);
        bill.addBillLine(additionBillLine2);
        bill.addBillLine(additionBillLine3);
        bill.addBillLine(additionBillLine4);
        bill.addBillLine(additionBillLine5);
        billLine2.setStatusPreparation(StatusPreparation
                .getPreviewStatusPreparation(OrderStatus.NEW, billLine2, 10));

        BillLine billLine3 = new BillLine();
        billLine3.setUniqueId("BPL3");
        billLine3.setAmount(1.0);
        billLine3.setName(context.getString(2131822207));
        billLine3.setCourse(1);
        billLine3.setVariantName(context.getString(2131822208));
        billLine3.setBillLineType(BillLineType.PARENT);
        billLine3.setCreatedAt(DateUtils.nowMinusMinutes(35));
        billLine3.setDirectionUniqueId("direction");
        billLine3.setOrderNumber(1);
        billLine3.setBill(bill);
        bill.addBillLine(billLine3);
        billLine3.setStatusPreparation(StatusPreparation
                .getPreviewStatusPreparation(OrderStatus.NEW, billLine3, 10));

        BillLine billLine4 = new BillLine();
        billLine4.setUniqueId("BPL4");
        billLine4.setAmount(1.0);
        billLine4.setName(context.getString(2131822196));
        billLine4.setVariantName(context.getString(2131822197));
        billLine4.setCourse(1);
        billLine4.setBillLineType(BillLineType.PARENT);
        billLine4.setCreatedAt(DateUtils.nowMinusMinutes(30));
        billLine4.setDirectionUniqueId("direction");
        billLine4.setOrderNumber(1);
        billLine4.setBill(bill);
        bill.addBillLine(billLine4);
        billLine4.setStatusPreparation(StatusPreparation
                .getPreviewStatusPreparation(OrderStatus.READY, billLine4, 10));

        BillLine billLine5 = new BillLine();
        billLine5.setUniqueId("BPL5");
        billLine5.setAmount(2.0);
        billLine5.setName(context.getString(2131822194));
        billLine5.setCourse(1);
        billLine5.setBillLineType(BillLineType.PARENT);
        billLine5.setCreatedAt(DateUtils.nowMinusMinutes(25));
        billLine5.setDirectionUniqueId("direction");
        billLine5.setOrderNumber(2);
        billLine5.setBill(bill);
        bill.addBillLine(billLine5);
        billLine5.setStatusPreparation(StatusPreparation
                .getPreviewStatusPreparation(OrderStatus.PACKED, billLine5, 10));

        BillLine billLine6 = new BillLine();
        billLine6.setUniqueId("BPL6");
        billLine6.setAmount(2.0);
        billLine6.setName(context.getString(2131822205));
        billLine6.setCourse(2);
        billLine6.setBillLineType(BillLineType.PARENT);
        billLine6.setCreatedAt(DateUtils.nowMinusMinutes(20));
        billLine6.setDirectionUniqueId("direction");
        billLine6.setOrderNumber(2);
        billLine6.setBill(bill);
        bill.addBillLine(billLine6);
        billLine6.setStatusPreparation(StatusPreparation
                .getPreviewStatusPreparation(OrderStatus.PACKED, billLine6, 10));

        BillLine billLine7 = new BillLine();
        billLine7.setUniqueId("BPL7");
        billLine7.setAmount(1.0);
        billLine7.setName(context.getString(2131822204));
        billLine7.setCourse(3);
        billLine7.setBillLineType(BillLineType.PARENT);
        billLine7.setCreatedAt(DateUtils.nowMinusMinutes(15));
        billLine7.setDirectionUniqueId("direction");
        billLine7.setOrderNumber(2);
        billLine7.setBill(bill);
        bill.addBillLine(billLine7);
        billLine7.setStatusPreparation(StatusPreparation
                .getPreviewStatusPreparation(OrderStatus.NEW, billLine7, 10));

        BillLine billLine8 = new BillLine();
        billLine8.setUniqueId("BPL8");
        billLine8.setAmount(1.0);
        billLine8.setName(context.getString(2131822193));
        billLine8.setCourse(4);
        billLine8.setBillLineType(BillLineType.PARENT);
        billLine8.setCreatedAt(DateUtils.nowMinusMinutes(10));
        billLine8.setDirectionUniqueId("direction");
        billLine8.setOrderNumber(2);
        billLine8.setBill(bill);
        bill.addBillLine(billLine8);
        billLine8.setStatusPreparation(StatusPreparation
                .getPreviewStatusPreparation(OrderStatus.NEW, billLine8, 10));

        bill.setDeliveryAddress("Sample Street 12/3, 00-001 Example City");
        return bill;
    }

    /**
     * Delivers an uncaught coroutine exception to each registered handler in list order, then to
     * the current thread's uncaught-exception handler. A handler that throws
     * ExceptionSuccessfullyProcessed ends the whole method at once, so later handlers and the
     * thread handler are skipped. Any other throw from a handler is reported to the thread handler
     * and the loop moves on to the next one.
     */
    public static final void handleCoroutineException(ExecutionContext context, Throwable exception) {
        Throwable reported;
        List list = ExceptionHandlers.handlers;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            try {
                ((CoroutineExceptionHandler) it.next()).F(exception);
            } catch (ExceptionSuccessfullyProcessed processed) {
                return;
            } catch (Throwable handlerException) {
                Thread currentThread = Thread.currentThread();
                // A handler that rethrows the same exception has it reported unchanged; a
                // different failure is wrapped in a RuntimeException with the original attached as
                // suppressed, so neither is lost.
                if (exception == handlerException) {
                    reported = exception;
                } else {
                    RuntimeException runtimeException = new RuntimeException("Exception while trying to handle coroutine exception", handlerException);
                    CommonUtils.addSuppressed(runtimeException, exception);
                    reported = runtimeException;
                }
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, reported);
            }
        }
        try {
            // Attaches the coroutine context as a suppressed diagnostic so the final report
            // carries it; any failure while attaching is swallowed so the report below still
            // happens.
            CommonUtils.addSuppressed(exception, new DiagnosticCoroutineContextException(context));
        } catch (Throwable ignored) {
        }
        // The original exception, not a wrapper, goes to the thread handler once every handler has
        // run without claiming it.
        Thread currentThread2 = Thread.currentThread();
        currentThread2.getUncaughtExceptionHandler().uncaughtException(currentThread2, exception);
    }

    /**
     * Reads exactly length bytes or throws IllegalStateException; InputStream.read may return
     * fewer bytes than asked, so the loop keeps reading into the rest of the buffer, e.g. length 4
     * with a first read of 3 asks for 1 more. Length 0 returns an empty array without reading, and
     * a negative length fails when the buffer is allocated.
     */
    public static byte[] readExactBytes(InputStream inputStream, int length) throws IOException {
        byte[] buffer = new byte[length];
        int offset = 0;
        while (offset < length) {
            int read = inputStream.read(buffer, offset, length - offset);
            if (read < 0) {
                throw new IllegalStateException(FunctionDispatcher.concatInt("Not enough bytes to read: ", length));
            }
            offset += read;
        }
        return buffer;
    }

    /**
     * Decompresses compressedSize bytes from the stream into a buffer of uncompressedSize bytes,
     * feeding the Inflater in chunks of up to 2048 bytes. It returns only when the consumed count
     * equals compressedSize and the Inflater has reached the end of the zlib stream; every other
     * outcome, including early end of input and corrupt data, throws IllegalStateException.
     */
    public static byte[] inflateBytes(FileInputStream fileInputStream, int compressedSize, int uncompressedSize) throws IOException {
        Inflater inflater = new Inflater();
        try {
            byte[] output = new byte[uncompressedSize];
            byte[] buffer = new byte[2048];
            int inflatedBytes = 0;
            int totalBytesRead = 0;
            // The loop stops once the zlib stream ends, a preset dictionary is needed, or
            // compressedSize bytes have been consumed; a dictionary stop then fails the checks
            // after the loop.
            while (!inflater.finished() && !inflater.needsDictionary() && totalBytesRead < compressedSize) {
                int read = fileInputStream.read(buffer);
                if (read < 0) {
                    throw new IllegalStateException("Invalid zip data. Stream ended after $totalBytesRead bytes. Expected " + compressedSize + " bytes");
                }
                inflater.setInput(buffer, 0, read);
                // Output is written after the bytes already inflated and limited to the space
                // left, so it can never grow past uncompressedSize.
                int remaining = uncompressedSize - inflatedBytes;
                try {
                    inflatedBytes += inflater.inflate(output, inflatedBytes, remaining);
                    totalBytesRead += read;
                } catch (DataFormatException e) {
                    // Only the message of the DataFormatException is kept; its type and stack
                    // trace are dropped.
                    throw new IllegalStateException(e.getMessage());
                }
            }
            if (totalBytesRead == compressedSize) {
                if (inflater.finished()) {
                    return output;
                }
                throw new IllegalStateException("Inflater did not finish");
            }
            throw new IllegalStateException("Didn't read enough bytes during decompression. expected=" + compressedSize + " actual=" + totalBytesRead);
        } finally {
            // Releases the Inflater's native memory on every path, including each of the
            // exceptions thrown above.
            inflater.end();
        }
    }

    /**
     * Decodes length bytes as an unsigned little-endian number with the first byte lowest, so
     * bytes 0x01 0x02 give 1 + 2*256 = 513. Masking with 0xff stops a byte such as 0xFF from
     * sign-extending to -1 before the shift; each byte lands in its own 8 bits, so adding is the
     * same as or-ing.
     */
    public static long readLongLittleEndian(InputStream inputStream, int length) throws IOException {
        byte[] readExactBytes = readExactBytes(inputStream, length);
        long value = 0;
        for (int index = 0; index < length; index++) {
            value += ((long) (readExactBytes[index] & 0xff)) << (index * 8);
        }
        return value;
    }

    // A completed-exceptionally state becomes a failure value; anything else is returned as is.
    public static final Object unwrapValue(Object state) {
        if (!(state instanceof CompletedExceptionally)) {
            return state;
        }
        return NotNullChecks.failureOf(((CompletedExceptionally) state).cause);
    }

    /**
     * Returns true when the classifier exists and is a value class that is also inline and not the
     * excluded builtin name, or when the classifier exists and the type is a special inline type.
     * Otherwise it falls back to the type-parameter test below; a null classifier always goes
     * there and yields false.
     */
    public static final boolean isInlineClassType(KotlinType type) {
        TypeClassifier classifier = type.getConstructor().getDeclarationDescriptor();
        if (classifier == null || (!InlineClassChecks.isValueClass(classifier) || !InlineClassChecks.isInlineClass(classifier) || DescriptorNames.fqNameOf((ClassClassifier) classifier).equals(BuiltinNames.excludedFqName)) && !InlineClassChecks.isSpecialInlineType(type)) {
            // Otherwise a type parameter counts when its upper bound does.
            TypeClassifier parameterClassifier = type.getConstructor().getDeclarationDescriptor();
            TypeParameterClassifier typeParameter;
            if (parameterClassifier instanceof TypeParameterClassifier) {
                typeParameter = (TypeParameterClassifier) parameterClassifier;
            } else {
                typeParameter = null;
            }
            // Recursing on the upper bound follows a parameter bounded by another parameter down
            // the chain until a bound that is not a parameter decides the result.
            if (typeParameter == null || !isInlineClassType(CommonUtils.upperBoundOf(typeParameter))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Writes the lowest length bytes of value, lowest first, so 513 with length 2 gives 0x01 0x02;
     * higher bytes are dropped, so 70000 with length 2 writes 0x70 0x11 and loses the 0x01 above
     * them. Length 0 writes nothing.
     */
    public static void writeLongLittleEndian(ByteArrayOutputStream byteArrayOutputStream, long value, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int index = 0; index < length; index++) {
            bytes[index] = (byte) ((value >> (index * 8)) & 255);
        }
        byteArrayOutputStream.write(bytes);
    }

    /**
     * The int widens to long and only its two low bytes are written, with the same truncation as
     * writeLongLittleEndian.
     */
    public static void writeShortLittleEndian(ByteArrayOutputStream byteArrayOutputStream, int value) throws IOException {
        writeLongLittleEndian(byteArrayOutputStream, value, 2);
    }
}
