package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Parser;
import com.google.protobuf.Timestamp;

public final class PasskeyRecordProto extends GeneratedMessageLite<PasskeyRecordProto, PasskeyRecordProto.Builder> implements PasskeyRecordProtoOrBuilder {
    public static final int CALLING_PACKAGE_FIELD_NUMBER = 5;
    public static final int CREATED_AT_FIELD_NUMBER = 6;
    public static final int CREDENTIAL_ID_FIELD_NUMBER = 1;
    public static final int DISCOVERABILITY_FIELD_NUMBER = 11;
    private static final PasskeyRecordProto DEFAULT_INSTANCE;
    public static final int HYBRID_FIELD_NUMBER = 12;
    public static final int KEYSTORE_FIELD_NUMBER = 7;
    public static final int LAST_USED_AT_FIELD_NUMBER = 9;
    public static final int LIKELY_INVALID_FIELD_NUMBER = 10;
    private static volatile Parser PARSER = null;
    public static final int PENDING_DELETE_AT_FIELD_NUMBER = 8;
    public static final int RP_FIELD_NUMBER = 2;
    public static final int SIGN_COUNT_FIELD_NUMBER = 4;
    public static final int USER_FIELD_NUMBER = 3;
    private int bitField0_;
    private int requesterCase_ = 0;
    private Object requester_;
    private Timestamp createdAt_;
    private int discoverability_;
    private KeystoreProto keystore_;
    private Timestamp lastUsedAt_;
    private boolean likelyInvalid_;
    private Timestamp pendingDeleteAt_;
    private RelyingPartyProto rp_;
    private int signCount_;
    private UserProto user_;
    private String credentialId_ = "";

    static {
        PasskeyRecordProto passkeyRecordProto = new PasskeyRecordProto();
        DEFAULT_INSTANCE = passkeyRecordProto;
        GeneratedMessageLite.registerDefaultInstance(PasskeyRecordProto.class, passkeyRecordProto);
    }

    private PasskeyRecordProto() {
    }

    // Static accessors through which the Builder mutates the wrapped instance.
    public static void accessSetCredentialIdBytes(PasskeyRecordProto passkeyRecordProto, ByteString bytes) {
        passkeyRecordProto.setCredentialIdBytes(bytes);
    }

    public static void accessSetDiscoverability(PasskeyRecordProto passkeyRecordProto, DiscoverabilityProto discoverabilityProto) {
        passkeyRecordProto.setDiscoverability(discoverabilityProto);
    }

    public static void accessSetDiscoverabilityValue(int value, PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.setDiscoverabilityValue(value);
    }

    public static void accessSetHybrid(PasskeyRecordProto passkeyRecordProto, HybridRequesterProto hybridRequesterProto) {
        passkeyRecordProto.setHybrid(hybridRequesterProto);
    }

    public static void accessSetKeystore(PasskeyRecordProto passkeyRecordProto, KeystoreProto keystoreProto) {
        passkeyRecordProto.setKeystore(keystoreProto);
    }

    public static void accessSetLastUsedAt(PasskeyRecordProto passkeyRecordProto, Timestamp timestamp) {
        passkeyRecordProto.setLastUsedAt(timestamp);
    }

    public static void accessSetLikelyInvalid(PasskeyRecordProto passkeyRecordProto, boolean value) {
        passkeyRecordProto.setLikelyInvalid(value);
    }

    public static void accessSetPendingDeleteAt(PasskeyRecordProto passkeyRecordProto, Timestamp timestamp) {
        passkeyRecordProto.setPendingDeleteAt(timestamp);
    }

    public static void accessSetRp(PasskeyRecordProto passkeyRecordProto, RelyingPartyProto relyingPartyProto) {
        passkeyRecordProto.setRp(relyingPartyProto);
    }

    public static void accessSetSignCount(int value, PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.setSignCount(value);
    }

    public static void accessSetUser(PasskeyRecordProto passkeyRecordProto, UserProto userProto) {
        passkeyRecordProto.setUser(userProto);
    }

    public static PasskeyRecordProto accessDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void accessClearCallingPackage(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearCallingPackage();
    }

    public static void accessClearCreatedAt(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearCreatedAt();
    }

    public static PasskeyRecordProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void accessClearCredentialId(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearCredentialId();
    }

    public static void accessClearDiscoverability(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearDiscoverability();
    }

    public static void accessClearHybrid(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearHybrid();
    }

    public static void accessClearKeystore(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearKeystore();
    }

    public static void accessClearLastUsedAt(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearLastUsedAt();
    }

    public static void accessClearLikelyInvalid(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearLikelyInvalid();
    }

    public static void accessClearPendingDeleteAt(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearPendingDeleteAt();
    }

    public static void accessClearRequester(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearRequester();
    }

    public static void accessClearRp(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearRp();
    }

    public static void accessClearSignCount(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearSignCount();
    }

    public static void accessClearUser(PasskeyRecordProto passkeyRecordProto) {
        passkeyRecordProto.clearUser();
    }

    public static Builder newBuilder() {
        return (Builder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void accessMergeCreatedAt(PasskeyRecordProto passkeyRecordProto, Timestamp timestamp) {
        passkeyRecordProto.mergeCreatedAt(timestamp);
    }

    public static void accessMergeHybrid(PasskeyRecordProto passkeyRecordProto, HybridRequesterProto hybridRequesterProto) {
        passkeyRecordProto.mergeHybrid(hybridRequesterProto);
    }

    public static void accessMergeKeystore(PasskeyRecordProto passkeyRecordProto, KeystoreProto keystoreProto) {
        passkeyRecordProto.mergeKeystore(keystoreProto);
    }

    public static void accessMergeLastUsedAt(PasskeyRecordProto passkeyRecordProto, Timestamp timestamp) {
        passkeyRecordProto.mergeLastUsedAt(timestamp);
    }

    public static void accessMergePendingDeleteAt(PasskeyRecordProto passkeyRecordProto, Timestamp timestamp) {
        passkeyRecordProto.mergePendingDeleteAt(timestamp);
    }

    public static void accessMergeRp(PasskeyRecordProto passkeyRecordProto, RelyingPartyProto relyingPartyProto) {
        passkeyRecordProto.mergeRp(relyingPartyProto);
    }

    public static void accessMergeUser(PasskeyRecordProto passkeyRecordProto, UserProto userProto) {
        passkeyRecordProto.mergeUser(userProto);
    }

    public static PasskeyRecordProto parseDelimitedFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PasskeyRecordProto parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer);
    }

    public static Parser parser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    public static void accessSetCallingPackage(PasskeyRecordProto passkeyRecordProto, String value) {
        passkeyRecordProto.setCallingPackage(value);
    }

    public static void accessSetCallingPackageBytes(PasskeyRecordProto passkeyRecordProto, ByteString bytes) {
        passkeyRecordProto.setCallingPackageBytes(bytes);
    }

    public static void accessSetCreatedAt(PasskeyRecordProto passkeyRecordProto, Timestamp timestamp) {
        passkeyRecordProto.setCreatedAt(timestamp);
    }

    public static void accessSetCredentialId(PasskeyRecordProto passkeyRecordProto, String value) {
        passkeyRecordProto.setCredentialId(value);
    }

    private void clearCallingPackage() {
        if (this.requesterCase_ == 5) {
            this.requesterCase_ = 0;
            this.requester_ = null;
        }
    }

    private void clearCreatedAt() {
        this.createdAt_ = null;
        this.bitField0_ &= -5;
    }

    private void clearCredentialId() {
        this.credentialId_ = getDefaultInstance().getCredentialId();
    }

    private void clearDiscoverability() {
        this.discoverability_ = 0;
    }

    private void clearHybrid() {
        if (this.requesterCase_ == 12) {
            this.requesterCase_ = 0;
            this.requester_ = null;
        }
    }

    private void clearKeystore() {
        this.keystore_ = null;
        this.bitField0_ &= -9;
    }

    private void clearLastUsedAt() {
        this.lastUsedAt_ = null;
        this.bitField0_ &= -33;
    }

    private void clearLikelyInvalid() {
        this.likelyInvalid_ = false;
    }

    private void clearPendingDeleteAt() {
        this.pendingDeleteAt_ = null;
        this.bitField0_ &= -17;
    }

    private void clearRequester() {
        this.requesterCase_ = 0;
        this.requester_ = null;
    }

    private void clearRp() {
        this.rp_ = null;
        this.bitField0_ &= -2;
    }

    private void clearSignCount() {
        this.signCount_ = 0;
    }

    private void clearUser() {
        this.user_ = null;
        this.bitField0_ &= -3;
    }

    private void mergeCreatedAt(Timestamp timestamp) {
        timestamp.getClass();
        Timestamp current = this.createdAt_;
        if (current != null && current != Timestamp.getDefaultInstance()) {
            this.createdAt_ = (Timestamp) ((Timestamp.Builder) Timestamp.newBuilder(this.createdAt_).mergeFrom(timestamp)).buildPartial();
        } else {
            this.createdAt_ = timestamp;
        }
        this.bitField0_ |= 4;
    }

    private void mergeHybrid(HybridRequesterProto hybridRequesterProto) {
        hybridRequesterProto.getClass();
        if (this.requesterCase_ == 12 && this.requester_ != HybridRequesterProto.getDefaultInstance()) {
            this.requester_ = (HybridRequesterProto) ((HybridRequesterProto.Builder) HybridRequesterProto.newBuilder((HybridRequesterProto) this.requester_).mergeFrom(hybridRequesterProto)).buildPartial();
        } else {
            this.requester_ = hybridRequesterProto;
        }
        this.requesterCase_ = 12;
    }

    private void mergeKeystore(KeystoreProto keystoreProto) {
        keystoreProto.getClass();
        KeystoreProto current = this.keystore_;
        if (current != null && current != KeystoreProto.getDefaultInstance()) {
            this.keystore_ = (KeystoreProto) ((KeystoreProto.Builder) KeystoreProto.newBuilder(this.keystore_).mergeFrom(keystoreProto)).buildPartial();
        } else {
            this.keystore_ = keystoreProto;
        }
        this.bitField0_ |= 8;
    }

    private void mergeLastUsedAt(Timestamp timestamp) {
        timestamp.getClass();
        Timestamp current = this.lastUsedAt_;
        if (current != null && current != Timestamp.getDefaultInstance()) {
            this.lastUsedAt_ = (Timestamp) ((Timestamp.Builder) Timestamp.newBuilder(this.lastUsedAt_).mergeFrom(timestamp)).buildPartial();
        } else {
            this.lastUsedAt_ = timestamp;
        }
        this.bitField0_ |= 32;
    }

    private void mergePendingDeleteAt(Timestamp timestamp) {
        timestamp.getClass();
        Timestamp current = this.pendingDeleteAt_;
        if (current != null && current != Timestamp.getDefaultInstance()) {
            this.pendingDeleteAt_ = (Timestamp) ((Timestamp.Builder) Timestamp.newBuilder(this.pendingDeleteAt_).mergeFrom(timestamp)).buildPartial();
        } else {
            this.pendingDeleteAt_ = timestamp;
        }
        this.bitField0_ |= 16;
    }

    private void mergeRp(RelyingPartyProto relyingPartyProto) {
        relyingPartyProto.getClass();
        RelyingPartyProto current = this.rp_;
        if (current != null && current != RelyingPartyProto.getDefaultInstance()) {
            this.rp_ = (RelyingPartyProto) ((RelyingPartyProto.Builder) RelyingPartyProto.newBuilder(this.rp_).mergeFrom(relyingPartyProto)).buildPartial();
        } else {
            this.rp_ = relyingPartyProto;
        }
        this.bitField0_ |= 1;
    }

    private void mergeUser(UserProto userProto) {
        userProto.getClass();
        UserProto current = this.user_;
        if (current != null && current != UserProto.getDefaultInstance()) {
            this.user_ = (UserProto) ((UserProto.Builder) UserProto.newBuilder(this.user_).mergeFrom(userProto)).buildPartial();
        } else {
            this.user_ = userProto;
        }
        this.bitField0_ |= 2;
    }

    private void setCallingPackage(String value) {
        value.getClass();
        this.requesterCase_ = 5;
        this.requester_ = value;
    }

    private void setCallingPackageBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.requester_ = bytes.toStringUtf8();
        this.requesterCase_ = 5;
    }

    private void setCreatedAt(Timestamp timestamp) {
        timestamp.getClass();
        this.createdAt_ = timestamp;
        this.bitField0_ |= 4;
    }

    private void setCredentialId(String value) {
        value.getClass();
        this.credentialId_ = value;
    }

    private void setCredentialIdBytes(ByteString bytes) {
        AbstractMessageLite.checkByteStringIsUtf8(bytes);
        this.credentialId_ = bytes.toStringUtf8();
    }

    private void setDiscoverability(DiscoverabilityProto discoverabilityProto) {
        this.discoverability_ = discoverabilityProto.getNumber();
    }

    private void setDiscoverabilityValue(int value) {
        this.discoverability_ = value;
    }

    private void setHybrid(HybridRequesterProto hybridRequesterProto) {
        hybridRequesterProto.getClass();
        this.requester_ = hybridRequesterProto;
        this.requesterCase_ = 12;
    }

    private void setKeystore(KeystoreProto keystoreProto) {
        keystoreProto.getClass();
        this.keystore_ = keystoreProto;
        this.bitField0_ |= 8;
    }

    private void setLastUsedAt(Timestamp timestamp) {
        timestamp.getClass();
        this.lastUsedAt_ = timestamp;
        this.bitField0_ |= 32;
    }

    private void setLikelyInvalid(boolean value) {
        this.likelyInvalid_ = value;
    }

    private void setPendingDeleteAt(Timestamp timestamp) {
        timestamp.getClass();
        this.pendingDeleteAt_ = timestamp;
        this.bitField0_ |= 16;
    }

    private void setRp(RelyingPartyProto relyingPartyProto) {
        relyingPartyProto.getClass();
        this.rp_ = relyingPartyProto;
        this.bitField0_ |= 1;
    }

    private void setSignCount(int value) {
        this.signCount_ = value;
    }

    private void setUser(UserProto userProto) {
        userProto.getClass();
        this.user_ = userProto;
        this.bitField0_ |= 2;
    }

    @Override
    public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
        switch (method.ordinal()) {
            case 0:
                return (byte) 1;
            case 1:
            default:
                throw null;
            case 2:
                return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\u0000\f\u0001\u0001\u0001\f\f\u0000\u0000\u0000\u0001\u0208\u0002\u1009\u0000\u0003\u1009\u0001\u0004\u0004\u0005\u023b\u0000\u0006\u1009\u0002\u0007\u1009\u0003\b\u1009\u0004\t\u1009\u0005\n\u0007\u000b\f\f<\u0000", new Object[]{"requester_", "requesterCase_", "bitField0_", "credentialId_", "rp_", "user_", "signCount_", "createdAt_", "keystore_", "pendingDeleteAt_", "lastUsedAt_", "likelyInvalid_", "discoverability_", HybridRequesterProto.class});
            case 3:
                return new PasskeyRecordProto();
            case 4:
                return new Builder(0);
            case 5:
                return DEFAULT_INSTANCE;
            case 6:
                Parser parser = PARSER;
                if (parser == null) {
                    synchronized (PasskeyRecordProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
        }
    }

    @Override
    public String getCallingPackage() {
        return this.requesterCase_ == 5 ? (String) this.requester_ : "";
    }

    @Override
    public ByteString getCallingPackageBytes() {
        return ByteString.copyFromUtf8(this.requesterCase_ == 5 ? (String) this.requester_ : "");
    }

    @Override
    public Timestamp getCreatedAt() {
        Timestamp timestamp = this.createdAt_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    @Override
    public String getCredentialId() {
        return this.credentialId_;
    }

    @Override
    public ByteString getCredentialIdBytes() {
        return ByteString.copyFromUtf8(this.credentialId_);
    }

    @Override
    public DiscoverabilityProto getDiscoverability() {
        DiscoverabilityProto forNumber = DiscoverabilityProto.forNumber(this.discoverability_);
        return forNumber == null ? DiscoverabilityProto.UNRECOGNIZED : forNumber;
    }

    @Override
    public int getDiscoverabilityValue() {
        return this.discoverability_;
    }

    @Override
    public HybridRequesterProto getHybrid() {
        return this.requesterCase_ == 12 ? (HybridRequesterProto) this.requester_ : HybridRequesterProto.getDefaultInstance();
    }

    @Override
    public KeystoreProto getKeystore() {
        KeystoreProto keystoreProto = this.keystore_;
        return keystoreProto == null ? KeystoreProto.getDefaultInstance() : keystoreProto;
    }

    @Override
    public Timestamp getLastUsedAt() {
        Timestamp timestamp = this.lastUsedAt_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    @Override
    public boolean getLikelyInvalid() {
        return this.likelyInvalid_;
    }

    @Override
    public Timestamp getPendingDeleteAt() {
        Timestamp timestamp = this.pendingDeleteAt_;
        return timestamp == null ? Timestamp.getDefaultInstance() : timestamp;
    }

    @Override
    public RequesterCase getRequesterCase() {
        return RequesterCase.forNumber(this.requesterCase_);
    }

    @Override
    public RelyingPartyProto getRp() {
        RelyingPartyProto relyingPartyProto = this.rp_;
        return relyingPartyProto == null ? RelyingPartyProto.getDefaultInstance() : relyingPartyProto;
    }

    @Override
    public int getSignCount() {
        return this.signCount_;
    }

    @Override
    public UserProto getUser() {
        UserProto userProto = this.user_;
        return userProto == null ? UserProto.getDefaultInstance() : userProto;
    }

    @Override
    public boolean hasCallingPackage() {
        return this.requesterCase_ == 5;
    }

    @Override
    public boolean hasCreatedAt() {
        return (this.bitField0_ & 4) != 0;
    }

    @Override
    public boolean hasHybrid() {
        return this.requesterCase_ == 12;
    }

    @Override
    public boolean hasKeystore() {
        return (this.bitField0_ & 8) != 0;
    }

    @Override
    public boolean hasLastUsedAt() {
        return (this.bitField0_ & 32) != 0;
    }

    @Override
    public boolean hasPendingDeleteAt() {
        return (this.bitField0_ & 16) != 0;
    }

    @Override
    public boolean hasRp() {
        return (this.bitField0_ & 1) != 0;
    }

    @Override
    public boolean hasUser() {
        return (this.bitField0_ & 2) != 0;
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PasskeyRecordProto, Builder> implements PasskeyRecordProtoOrBuilder {

        private Builder() {
            super(PasskeyRecordProto.accessDefaultInstance());
        }

        public Builder(int ignored) {
            this();
        }

        public Builder clearCallingPackage() {
            copyOnWrite();
            PasskeyRecordProto.accessClearCallingPackage((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearCreatedAt() {
            copyOnWrite();
            PasskeyRecordProto.accessClearCreatedAt((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearCredentialId() {
            copyOnWrite();
            PasskeyRecordProto.accessClearCredentialId((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearDiscoverability() {
            copyOnWrite();
            PasskeyRecordProto.accessClearDiscoverability((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearHybrid() {
            copyOnWrite();
            PasskeyRecordProto.accessClearHybrid((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearKeystore() {
            copyOnWrite();
            PasskeyRecordProto.accessClearKeystore((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearLastUsedAt() {
            copyOnWrite();
            PasskeyRecordProto.accessClearLastUsedAt((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearLikelyInvalid() {
            copyOnWrite();
            PasskeyRecordProto.accessClearLikelyInvalid((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearPendingDeleteAt() {
            copyOnWrite();
            PasskeyRecordProto.accessClearPendingDeleteAt((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearRequester() {
            copyOnWrite();
            PasskeyRecordProto.accessClearRequester((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearRp() {
            copyOnWrite();
            PasskeyRecordProto.accessClearRp((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearSignCount() {
            copyOnWrite();
            PasskeyRecordProto.accessClearSignCount((PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder clearUser() {
            copyOnWrite();
            PasskeyRecordProto.accessClearUser((PasskeyRecordProto) this.instance);
            return this;
        }

        @Override
        public String getCallingPackage() {
            return ((PasskeyRecordProto) this.instance).getCallingPackage();
        }

        @Override
        public ByteString getCallingPackageBytes() {
            return ((PasskeyRecordProto) this.instance).getCallingPackageBytes();
        }

        @Override
        public Timestamp getCreatedAt() {
            return ((PasskeyRecordProto) this.instance).getCreatedAt();
        }

        @Override
        public String getCredentialId() {
            return ((PasskeyRecordProto) this.instance).getCredentialId();
        }

        @Override
        public ByteString getCredentialIdBytes() {
            return ((PasskeyRecordProto) this.instance).getCredentialIdBytes();
        }

        @Override
        public DiscoverabilityProto getDiscoverability() {
            return ((PasskeyRecordProto) this.instance).getDiscoverability();
        }

        @Override
        public int getDiscoverabilityValue() {
            return ((PasskeyRecordProto) this.instance).getDiscoverabilityValue();
        }

        @Override
        public HybridRequesterProto getHybrid() {
            return ((PasskeyRecordProto) this.instance).getHybrid();
        }

        @Override
        public KeystoreProto getKeystore() {
            return ((PasskeyRecordProto) this.instance).getKeystore();
        }

        @Override
        public Timestamp getLastUsedAt() {
            return ((PasskeyRecordProto) this.instance).getLastUsedAt();
        }

        @Override
        public boolean getLikelyInvalid() {
            return ((PasskeyRecordProto) this.instance).getLikelyInvalid();
        }

        @Override
        public Timestamp getPendingDeleteAt() {
            return ((PasskeyRecordProto) this.instance).getPendingDeleteAt();
        }

        @Override
        public RequesterCase getRequesterCase() {
            return ((PasskeyRecordProto) this.instance).getRequesterCase();
        }

        @Override
        public RelyingPartyProto getRp() {
            return ((PasskeyRecordProto) this.instance).getRp();
        }

        @Override
        public int getSignCount() {
            return ((PasskeyRecordProto) this.instance).getSignCount();
        }

        @Override
        public UserProto getUser() {
            return ((PasskeyRecordProto) this.instance).getUser();
        }

        @Override
        public boolean hasCallingPackage() {
            return ((PasskeyRecordProto) this.instance).hasCallingPackage();
        }

        @Override
        public boolean hasCreatedAt() {
            return ((PasskeyRecordProto) this.instance).hasCreatedAt();
        }

        @Override
        public boolean hasHybrid() {
            return ((PasskeyRecordProto) this.instance).hasHybrid();
        }

        @Override
        public boolean hasKeystore() {
            return ((PasskeyRecordProto) this.instance).hasKeystore();
        }

        @Override
        public boolean hasLastUsedAt() {
            return ((PasskeyRecordProto) this.instance).hasLastUsedAt();
        }

        @Override
        public boolean hasPendingDeleteAt() {
            return ((PasskeyRecordProto) this.instance).hasPendingDeleteAt();
        }

        @Override
        public boolean hasRp() {
            return ((PasskeyRecordProto) this.instance).hasRp();
        }

        @Override
        public boolean hasUser() {
            return ((PasskeyRecordProto) this.instance).hasUser();
        }

        public Builder mergeCreatedAt(Timestamp timestamp) {
            copyOnWrite();
            PasskeyRecordProto.accessMergeCreatedAt((PasskeyRecordProto) this.instance, timestamp);
            return this;
        }

        public Builder mergeHybrid(HybridRequesterProto hybridRequesterProto) {
            copyOnWrite();
            PasskeyRecordProto.accessMergeHybrid((PasskeyRecordProto) this.instance, hybridRequesterProto);
            return this;
        }

        public Builder mergeKeystore(KeystoreProto keystoreProto) {
            copyOnWrite();
            PasskeyRecordProto.accessMergeKeystore((PasskeyRecordProto) this.instance, keystoreProto);
            return this;
        }

        public Builder mergeLastUsedAt(Timestamp timestamp) {
            copyOnWrite();
            PasskeyRecordProto.accessMergeLastUsedAt((PasskeyRecordProto) this.instance, timestamp);
            return this;
        }

        public Builder mergePendingDeleteAt(Timestamp timestamp) {
            copyOnWrite();
            PasskeyRecordProto.accessMergePendingDeleteAt((PasskeyRecordProto) this.instance, timestamp);
            return this;
        }

        public Builder mergeRp(RelyingPartyProto relyingPartyProto) {
            copyOnWrite();
            PasskeyRecordProto.accessMergeRp((PasskeyRecordProto) this.instance, relyingPartyProto);
            return this;
        }

        public Builder mergeUser(UserProto userProto) {
            copyOnWrite();
            PasskeyRecordProto.accessMergeUser((PasskeyRecordProto) this.instance, userProto);
            return this;
        }

        public Builder setCallingPackage(String value) {
            copyOnWrite();
            PasskeyRecordProto.accessSetCallingPackage((PasskeyRecordProto) this.instance, value);
            return this;
        }

        public Builder setCallingPackageBytes(ByteString bytes) {
            copyOnWrite();
            PasskeyRecordProto.accessSetCallingPackageBytes((PasskeyRecordProto) this.instance, bytes);
            return this;
        }

        public Builder setCreatedAt(Timestamp.Builder builder) {
            copyOnWrite();
            PasskeyRecordProto.accessSetCreatedAt((PasskeyRecordProto) this.instance, (Timestamp) builder.build());
            return this;
        }

        public Builder setCredentialId(String value) {
            copyOnWrite();
            PasskeyRecordProto.accessSetCredentialId((PasskeyRecordProto) this.instance, value);
            return this;
        }

        public Builder setCredentialIdBytes(ByteString bytes) {
            copyOnWrite();
            PasskeyRecordProto.accessSetCredentialIdBytes((PasskeyRecordProto) this.instance, bytes);
            return this;
        }

        public Builder setDiscoverability(DiscoverabilityProto discoverabilityProto) {
            copyOnWrite();
            PasskeyRecordProto.accessSetDiscoverability((PasskeyRecordProto) this.instance, discoverabilityProto);
            return this;
        }

        public Builder setDiscoverabilityValue(int value) {
            copyOnWrite();
            PasskeyRecordProto.accessSetDiscoverabilityValue(value, (PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder setHybrid(HybridRequesterProto.Builder builder) {
            copyOnWrite();
            PasskeyRecordProto.accessSetHybrid((PasskeyRecordProto) this.instance, (HybridRequesterProto) builder.build());
            return this;
        }

        public Builder setKeystore(KeystoreProto.Builder builder) {
            copyOnWrite();
            PasskeyRecordProto.accessSetKeystore((PasskeyRecordProto) this.instance, (KeystoreProto) builder.build());
            return this;
        }

        public Builder setLastUsedAt(Timestamp.Builder builder) {
            copyOnWrite();
            PasskeyRecordProto.accessSetLastUsedAt((PasskeyRecordProto) this.instance, (Timestamp) builder.build());
            return this;
        }

        public Builder setLikelyInvalid(boolean value) {
            copyOnWrite();
            PasskeyRecordProto.accessSetLikelyInvalid((PasskeyRecordProto) this.instance, value);
            return this;
        }

        public Builder setPendingDeleteAt(Timestamp.Builder builder) {
            copyOnWrite();
            PasskeyRecordProto.accessSetPendingDeleteAt((PasskeyRecordProto) this.instance, (Timestamp) builder.build());
            return this;
        }

        public Builder setRp(RelyingPartyProto.Builder builder) {
            copyOnWrite();
            PasskeyRecordProto.accessSetRp((PasskeyRecordProto) this.instance, (RelyingPartyProto) builder.build());
            return this;
        }

        public Builder setSignCount(int value) {
            copyOnWrite();
            PasskeyRecordProto.accessSetSignCount(value, (PasskeyRecordProto) this.instance);
            return this;
        }

        public Builder setUser(UserProto.Builder builder) {
            copyOnWrite();
            PasskeyRecordProto.accessSetUser((PasskeyRecordProto) this.instance, (UserProto) builder.build());
            return this;
        }

        public Builder setCreatedAt(Timestamp timestamp) {
            copyOnWrite();
            PasskeyRecordProto.accessSetCreatedAt((PasskeyRecordProto) this.instance, timestamp);
            return this;
        }

        public Builder setHybrid(HybridRequesterProto hybridRequesterProto) {
            copyOnWrite();
            PasskeyRecordProto.accessSetHybrid((PasskeyRecordProto) this.instance, hybridRequesterProto);
            return this;
        }

        public Builder setKeystore(KeystoreProto keystoreProto) {
            copyOnWrite();
            PasskeyRecordProto.accessSetKeystore((PasskeyRecordProto) this.instance, keystoreProto);
            return this;
        }

        public Builder setLastUsedAt(Timestamp timestamp) {
            copyOnWrite();
            PasskeyRecordProto.accessSetLastUsedAt((PasskeyRecordProto) this.instance, timestamp);
            return this;
        }

        public Builder setPendingDeleteAt(Timestamp timestamp) {
            copyOnWrite();
            PasskeyRecordProto.accessSetPendingDeleteAt((PasskeyRecordProto) this.instance, timestamp);
            return this;
        }

        public Builder setRp(RelyingPartyProto relyingPartyProto) {
            copyOnWrite();
            PasskeyRecordProto.accessSetRp((PasskeyRecordProto) this.instance, relyingPartyProto);
            return this;
        }

        public Builder setUser(UserProto userProto) {
            copyOnWrite();
            PasskeyRecordProto.accessSetUser((PasskeyRecordProto) this.instance, userProto);
            return this;
        }
    }

    public enum RequesterCase {
        CALLING_PACKAGE(5),
        HYBRID(12),
        REQUESTER_NOT_SET(0);

        private final int value;

        RequesterCase(int value) {
            this.value = value;
        }

        @Deprecated
        public static RequesterCase valueOf(int value) {
            return forNumber(value);
        }

        public static RequesterCase forNumber(int value) {
            switch (value) {
                case 5:
                    return CALLING_PACKAGE;
                case 12:
                    return HYBRID;
                case 0:
                    return REQUESTER_NOT_SET;
                default:
                    return null;
            }
        }

        public int getNumber() {
            return this.value;
        }
    }

    public static Builder newBuilder(PasskeyRecordProto passkeyRecordProto) {
        return (Builder) DEFAULT_INSTANCE.createBuilder(passkeyRecordProto);
    }

    public static PasskeyRecordProto parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PasskeyRecordProto parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, byteBuffer, extensionRegistry);
    }

    public static PasskeyRecordProto parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes);
    }

    public static PasskeyRecordProto parseFrom(ByteString bytes, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, bytes, extensionRegistry);
    }

    public static PasskeyRecordProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public static PasskeyRecordProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    public static PasskeyRecordProto parseFrom(InputStream inputStream) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream);
    }

    public static PasskeyRecordProto parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, inputStream, extensionRegistry);
    }

    public static PasskeyRecordProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
    }

    public static PasskeyRecordProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return (PasskeyRecordProto) GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
    }
}
