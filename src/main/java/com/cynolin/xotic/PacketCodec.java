package com.cynolin.xotic;

public abstract class PacketCodec {

    public static byte[] encode( Header header, boolean signed ) throws Exception {
        return encode( 1L, 1L, header, signed );
    }

    public static byte[] encode( long t1, long t3, Header header, boolean signed ) throws Exception {
        boolean test = FutureInput.test;
        byte[] encrypted = new byte[ 10 ];
        int offset = 0;
        // Byte 0 holds the total packet length, 10, and bytes 6 to 9 hold the markers that decode
        // checks.
        encrypted[  offset ++ ]              = ( byte ) encrypted.length;
        encrypted[  offset ++ ]              = ( byte ) header.getVersion();
        encrypted[  offset ++ ]              = ( byte ) 1;
        encrypted[  offset ++ ]              = ( byte ) 3;
        encrypted[  offset ++ ]              = ( byte ) 0;
        encrypted[  offset ++ ]              = ( byte ) 0;
        // four marker bytes; their values depend on the signed flag
        encrypted[  offset ++ ]              = ( byte ) ( test ? ( signed ? 1 : 0 ) : ( signed ? 85 : -86 ) );
        encrypted[  offset ++ ]              = ( byte ) ( test ? ( signed ? 1 : 0 ) : ( signed ? 51 : -52 ) );
        encrypted[  offset ++ ]              = ( byte ) ( test ? ( signed ? 1 : 0 ) : ( signed ? -86 : 85 ) );
        // Index 9 is the last slot, so offset is not advanced here.
        encrypted[  offset   ]               = ( byte ) ( test ? ( signed ? 1 : 0 ) : ( signed ? -52 : 51 ) );
        
        if ( test ) { HeaderRegistry.count++; }
        
        return encrypted;
    }
    
    public static Header decode( byte[] array, long id ) throws Exception {
        boolean test          = FutureInput.test;
        Header  header        = null;
        // The header id is read from index 1 of the decrypted bytes, and the markers from indexes
        // 6 to 9.
        byte[]  deciphered    = FrameTransformer.apply( array, id );
        
        for ( int i = 0; i < deciphered.length; i++ ) {
            if ( i == 1 ) {  header = HeaderRegistry.headerFor( ByteConverter.toUnsigned( deciphered[  i ] ) ); }
            
            // the header is valid only when the four marker bytes carry the signed pattern
            if ( i == 6 && header != null ) {
                // A decrypted length of 7 to 9 throws ArrayIndexOutOfBoundsException on the later
                // reads.
                byte b = deciphered[  i ];
                if ( b == 85 ) {
                    b = deciphered[  i + 1 ];
                    if ( b == 51 ) {
                        b = deciphered[  i + 2 ];
                        if ( b == -86 ) {
                            b = deciphered[  i + 3 ];
                            if ( b == -52 ) {
                                header.setValid( true );
                                return header;
                            }
                }   }   }
                // Any other pattern marks the header invalid, including the unsigned pattern from
                // encode.
                header.setValid( false );
                return header;
            }
            
            if ( test ) { break; }
        }
        
        // Reached when index 6 was never checked, for instance when no header was found at index
        // 1.
        return header;
    }
}
