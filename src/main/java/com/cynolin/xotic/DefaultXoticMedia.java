package com.cynolin.xotic;

public class DefaultXoticMedia implements XoticMedia {

    @Override
    public byte[] doEncryptData(byte[] data, String key, boolean doSerialize, boolean doHeader) throws Exception {
        return MediaCipher.encryptWithKey(data, key, doSerialize, doHeader);
    }

    @Override
    public byte[] doEncryptData(byte[] data, long cycle, boolean doSerialize, boolean doHeader) throws Exception {
        return MediaCipher.encryptBytes(data, cycle, doSerialize, doHeader);
    }

    @Override
    public byte[] doEncryptData(byte[] data, long cycle, boolean doSerialize) throws Exception {
        return MediaCipher.encryptBytes(data, cycle, doSerialize, false);
    }

    @Override
    public Object[] doEncryptDataWithInit(byte[] data, int options, boolean isClient, boolean doSerialize, boolean doHeader) throws Exception {
        Object[] resultObj;
        boolean initTest = InitState.initialized;
        Header header = Counters.createHeader(options);
        resultObj = MediaCipher.encryptWithInit(data, header, isClient, doSerialize, doHeader);
        if (Counters.counter == 0) {
            return resultObj;
        }
        InitState.initialized = !initTest;
        return resultObj;
    }

    @Override
    public Object[] doEncryptDataWithInit(byte[] data, int options, boolean isClient) throws Exception {
        boolean initTest = InitState.initialized;
        Header header = Counters.createHeader(options);
        Object[] resultObj = MediaCipher.encryptWithInit(data, header, isClient, false, false);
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
    public byte[] doDecryptData(byte[] data, long cycle, boolean isCycleNumber) throws Exception {
        return DataCodec.readById(data, cycle, isCycleNumber);
    }

    @Override
    public Object[] doDecryptDataWithInit(byte[] data, String key, boolean isClient, boolean enableVerification) throws Exception {
        return DataCodec.readKeyed(data, key, isClient, enableVerification);
    }

    @Override
    public Object[] doDecryptDataWithInit(byte[] data, String key, boolean isClient) throws Exception {
        return DataCodec.readKeyed(data, key, isClient, false);
    }

    @Override
    public long spinToDSGCycle(long cycleTimes, long cycleSize) throws Exception {
        return DataCodec.getLength(cycleTimes, cycleSize);
    }

    @Override
    public long getDSGCycle(long cycleTimes) throws Exception {
        return DataCodec.getSize(cycleTimes);
    }

}
