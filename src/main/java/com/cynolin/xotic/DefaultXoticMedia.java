/*
 * Forwards each XoticMedia operation to static helpers: encryption goes to MediaCipher and
 * decryption and cycle lookups go to DataCodec. The init-encrypt overloads first build a Header
 * from Counters.createHeader(keySize) and then read or change two pieces of shared static state,
 * InitState.initialized and Counters.counter, so calls to the two overloads affect each other.
 */
package com.cynolin.xotic;

public class DefaultXoticMedia implements XoticMedia {

    @Override
    public byte[] doEncryptData(byte[] data, String key, boolean removeFrame, boolean isDetailed) throws Exception {
        return MediaCipher.encryptWithKey(data, key, removeFrame, isDetailed);
    }

    @Override
    public byte[] doEncryptData(byte[] data, long id, boolean removeFrame, boolean isDetailed) throws Exception {
        return MediaCipher.encryptBytes(data, id, removeFrame, isDetailed);
    }

    @Override
    public byte[] doEncryptData(byte[] data, long id, boolean removeFrame) throws Exception {
        // Same as the four-argument id overload with isDetailed fixed to false.
        return MediaCipher.encryptBytes(data, id, removeFrame, false);
    }

    @Override
    public Object[] doEncryptDataWithInit(byte[] data, int keySize, boolean removeFrame, boolean doubleTag, boolean isDetailed) throws Exception {
        Object[] resultObj;
        // Snapshot taken before the header is built and data encrypted; if Counters.counter is
        // nonzero afterwards, the flag is set to the opposite of this snapshot, so true before the
        // call becomes false after it.
        boolean initTest = InitState.initialized;
        Header header = Counters.createHeader(keySize);
        resultObj = MediaCipher.encryptWithInit(data, header, removeFrame, doubleTag, isDetailed);
        // When the counter is zero, InitState.initialized is left as it was.
        if (Counters.counter == 0) {
            return resultObj;
        }
        InitState.initialized = !initTest;
        return resultObj;
    }

    @Override
    public Object[] doEncryptDataWithInit(byte[] data, int keySize, boolean removeFrame) throws Exception {
        boolean initTest = InitState.initialized;
        Header header = Counters.createHeader(keySize);
        Object[] resultObj = MediaCipher.encryptWithInit(data, header, removeFrame, false, false);
        // The counter read by the five-argument overload is raised only when the flag was true
        // before this call, so each such call makes later five-argument calls flip the flag.
        if(initTest) {
            Counters.counter++;
        }
        return resultObj;
    }

    @Override
    public byte[] doDecryptData(byte[] data, String key) throws Exception {
        return DataCodec.readByName(data, key);
    }

    @Override
    public byte[] doDecryptData(byte[] data, long id, boolean removeFrame) throws Exception {
        return DataCodec.readById(data, id, removeFrame);
    }

    @Override
    public Object[] doDecryptDataWithInit(byte[] data, String key, boolean removeFrame, boolean doubleTag) throws Exception {
        return DataCodec.readKeyed(data, key, removeFrame, doubleTag);
    }

    @Override
    public Object[] doDecryptDataWithInit(byte[] data, String key, boolean removeFrame) throws Exception {
        // Same as the four-argument keyed read with doubleTag fixed to false.
        return DataCodec.readKeyed(data, key, removeFrame, false);
    }

    @Override
    public long spinToDSGCycle(long id, long size) throws Exception {
        return DataCodec.getLength(id, size);
    }

    @Override
    public long getDSGCycle(long id) throws Exception {
        return DataCodec.getSize(id);
    }

}
