package com.google.firebase.encoders.json;

import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.proto.ProtobufEncoder;

// Object encoder that dispatches on the kind index given at construction.
public final class a_2 implements ObjectEncoder {
    public static final a_2 b = new a_2(0);
    public static final a_2 c = new a_2(1);
    public final int a;

    public a_2(int kind) {
        this.a = kind;
    }

    @Override // com.google.firebase.encoders.ObjectEncoder
    public final void encode(Object obj, Object obj2) {
        switch (this.a) {
            case 0:
                JsonDataEncoderBuilder.a(obj, (ObjectEncoderContext) obj2);
                return;
            default:
                ProtobufEncoder.Builder.a(obj, (ObjectEncoderContext) obj2);
                return;
        }
    }
}
