/*
 * Reads a fixed window of a file through a memory mapping instead of read calls. Each readToBuffer
 * call maps the pages that cover the requested bytes, wraps the mapped address in a ByteBuffer
 * built by reflection, passes that buffer to the caller's BufferSink, and unmaps the pages
 * afterwards. A BuildUtils check picks which of two constructor shapes is used. Offsets given to
 * readToBuffer are relative to the region start set at construction.
 */
package com.bytedance.pangle.memory;

import android.system.ErrnoException;
import android.system.Os;
import android.system.OsConstants;

import com.Oo.o.Oo.NativeDecoder;
import com.bytedance.pangle.util.BuildUtils;
import com.bytedance.pangle.util.FieldUtils;
import com.bytedance.sdk.openadsdk.api.DebugLog;

import java.io.FileDescriptor;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.nio.ByteBuffer;
import java.security.DigestException;

import app.common.text.StringDecryptor;

public class MappedRegion implements ByteSource {
    /**
     * Read once at class load and used to round each mapping start down to a page boundary.
     */
    private static final long pageSize = Os.sysconf(OsConstants._SC_PAGESIZE);
    private final FileDescriptor fileDescriptor;
    /**
     * Absolute file position where the region begins; readToBuffer adds its relative offset to
     * this.
     */
    private final long offset;
    private final long length;

    public MappedRegion(FileDescriptor fileDescriptor, long offset, long length) {
        this.fileDescriptor = fileDescriptor;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public long getLength() {
        return length;
    }

    @Override
    public void readToBuffer(BufferSink bufferSink, long offset, int length) throws IOException, DigestException {
        // mmap needs a page-aligned file offset, so map from the page start and skip offsetInRegion bytes
        long alignedStart = this.offset + offset;
        // Integer division rounds down to a page multiple. For example, with 4096-byte pages,
        // region offset 10000 and read offset 300 give 10300, which rounds to 8192, so
        // offsetInRegion is 2108 and 2108 + length bytes are mapped.
        alignedStart = (alignedStart / pageSize) * pageSize;
        int offsetInRegion = (int) ((this.offset + offset) - alignedStart);
        long mappedLength = offsetInRegion + length;

        long mappedBuffer = 0;

        try {
            int extraFlags = 0;

            // The extra flag is looked up by name on OsConstants only when BuildUtils asks for it.
            // If the lookup fails, it stays 0 and the mapping uses MAP_SHARED alone.
            if (BuildUtils.needsExtraMapFlag()) {
                try {
                    Field flagField = OsConstants.class.getField(NativeDecoder.decodeString(new byte[]{}, 190));
                    extraFlags = (Integer) FieldUtils.readField(flagField, (Object) null);
                } catch (IllegalAccessException e) {
                    DebugLog.logThrowable(e);
                } catch (Exception e) {
                    DebugLog.logThrowable(e);
                }
            }

            // The mapping is read-only and its address is the page start, so each buffer below
            // begins offsetInRegion bytes past it, with capacity length.
            mappedBuffer = Os.mmap(0, mappedLength, OsConstants.PROT_READ, OsConstants.MAP_SHARED | extraFlags, fileDescriptor, alignedStart);
            ByteBuffer buffer = null;
            // One shape takes an address and a capacity. The other takes a capacity, an address,
            // the descriptor, a null Runnable and true. Any reflection failure is only logged,
            // which leaves buffer null.
            if (!BuildUtils.usesFileDescriptorConstructor()) {
                try {
                    Class bufferClass = Class.forName(NativeDecoder.decodeString(new byte[]{}, 164));
                    Constructor declaredConstructor = bufferClass.getDeclaredConstructor(long.class, int.class);
                    if (declaredConstructor != null) {
                        declaredConstructor.setAccessible(true);
                        buffer = (ByteBuffer) declaredConstructor.newInstance(mappedBuffer + offsetInRegion, length);
                    }
                } catch (ClassNotFoundException e) {
                    DebugLog.logThrowable(e);
                } catch (IllegalAccessException e) {
                    DebugLog.logThrowable(e);
                } catch (InstantiationException e) {
                    DebugLog.logThrowable(e);
                } catch (InvocationTargetException e) {
                    DebugLog.logThrowable(e);
                } catch (Exception e) {
                    DebugLog.logThrowable(e);
                }

            } else {
                try {

                    Class bufferClass = Class.forName(StringDecryptor.decryptString(new byte[]{}, 87));

                    Constructor declaredConstructor = bufferClass.getConstructor(int.class, long.class, FileDescriptor.class, Runnable.class, boolean.class);
                    if (declaredConstructor == null) {
                        declaredConstructor = bufferClass.getDeclaredConstructor(int.class, long.class, FileDescriptor.class, Runnable.class, boolean.class);
                    }

                    if (declaredConstructor != null) {
                        declaredConstructor.setAccessible(true);
                        buffer = (ByteBuffer) declaredConstructor.newInstance(length, mappedBuffer + offsetInRegion, fileDescriptor, null, true);
                    }

                } catch (ClassNotFoundException e) {
                    DebugLog.logThrowable(e);
                } catch (IllegalAccessException e) {
                    DebugLog.logThrowable(e);
                } catch (InstantiationException e) {
                    DebugLog.logThrowable(e);
                } catch (InvocationTargetException e) {
                    DebugLog.logThrowable(e);
                } catch (Exception e) {
                    DebugLog.logThrowable(e);
                }
            }

            // The sink must finish with the buffer before returning, because the finally block
            // unmaps the memory behind it.
            bufferSink.readFrom(buffer);

        } catch (ErrnoException errnoException) {
            // An mmap failure is rethrown as IOException, with the mapped length in the message.
            throw new IOException(StringDecryptor.decryptString(new byte[]{}, 186) + mappedLength
                    + StringDecryptor.decryptString(new byte[]{}, 85), errnoException);
        } finally {

            // Zero means mmap never returned an address, so there is nothing to unmap. Unmap
            // errors are swallowed so they cannot replace the read's own outcome.
            if (mappedBuffer != 0) {
                try {
                    Os.munmap(mappedBuffer, mappedLength);
                } catch (ErrnoException ignore) {
                }
            }
        }
    }
}
