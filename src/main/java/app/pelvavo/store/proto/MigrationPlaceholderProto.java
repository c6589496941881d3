package app.pelvavo.store.proto;

import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

import com.google.protobuf.Parser;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite.MethodToInvoke;
import com.google.protobuf.Timestamp;

public final class MigrationPlaceholderProto extends GeneratedMessageLite implements MigrationPlaceholderProtoOrBuilder {
   public static final int RP_FIELD_NUMBER = 1;
   public static final int USER_NAME_FIELD_NUMBER = 2;
   public static final int DISPLAY_NAME_FIELD_NUMBER = 3;
   public static final int ORIGINAL_CREATED_AT_FIELD_NUMBER = 4;
   public static final int PENDING_DELETE_AT_FIELD_NUMBER = 5;
   private int bitField0_;
   private RelyingPartyProto rp_;
   private String userName_ = "";
   private String displayName_ = "";
   private Timestamp originalCreatedAt_;
   private Timestamp pendingDeleteAt_;
   private static final MigrationPlaceholderProto DEFAULT_INSTANCE;
   private static volatile Parser PARSER;

   private MigrationPlaceholderProto() {
   }

   private void clearDisplayName() {
      this.displayName_ = getDefaultInstance().getDisplayName();
   }

   private void clearOriginalCreatedAt() {
      this.originalCreatedAt_ = null;
      this.bitField0_ &= -3;
   }

   private void clearPendingDeleteAt() {
      this.pendingDeleteAt_ = null;
      this.bitField0_ &= -5;
   }

   private void clearRp() {
      this.rp_ = null;
      this.bitField0_ &= -2;
   }

   private void clearUserName() {
      this.userName_ = getDefaultInstance().getUserName();
   }

   public static MigrationPlaceholderProto getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   private void mergeOriginalCreatedAt(Timestamp value) {
      Objects.requireNonNull(value);
      if (this.originalCreatedAt_ != null && this.originalCreatedAt_ != Timestamp.getDefaultInstance()) {
         this.originalCreatedAt_ = (Timestamp)((Timestamp.Builder)Timestamp.newBuilder(this.originalCreatedAt_).mergeFrom(value)).buildPartial();
      } else {
         this.originalCreatedAt_ = value;
      }

      this.bitField0_ |= 2;
   }

   private void mergePendingDeleteAt(Timestamp value) {
      Objects.requireNonNull(value);
      if (this.pendingDeleteAt_ != null && this.pendingDeleteAt_ != Timestamp.getDefaultInstance()) {
         this.pendingDeleteAt_ = (Timestamp)((Timestamp.Builder)Timestamp.newBuilder(this.pendingDeleteAt_).mergeFrom(value)).buildPartial();
      } else {
         this.pendingDeleteAt_ = value;
      }

      this.bitField0_ |= 4;
   }

   private void mergeRp(RelyingPartyProto value) {
      Objects.requireNonNull(value);
      if (this.rp_ != null && this.rp_ != RelyingPartyProto.getDefaultInstance()) {
         this.rp_ = (RelyingPartyProto)((RelyingPartyProto.Builder)RelyingPartyProto.newBuilder(this.rp_).mergeFrom(value)).buildPartial();
      } else {
         this.rp_ = value;
      }

      this.bitField0_ |= 1;
   }

   public static Builder newBuilder() {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
   }

   public static Builder newBuilder(MigrationPlaceholderProto prototype) {
      return (Builder)DEFAULT_INSTANCE.createBuilder(prototype);
   }

   public static MigrationPlaceholderProto parseDelimitedFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input);
   }

   public static MigrationPlaceholderProto parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MigrationPlaceholderProto parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MigrationPlaceholderProto parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MigrationPlaceholderProto parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MigrationPlaceholderProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static MigrationPlaceholderProto parseFrom(CodedInputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MigrationPlaceholderProto parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MigrationPlaceholderProto parseFrom(InputStream input) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input);
   }

   public static MigrationPlaceholderProto parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, input, extensionRegistry);
   }

   public static MigrationPlaceholderProto parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
   }

   public static MigrationPlaceholderProto parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
   }

   public static Parser parser() {
      return DEFAULT_INSTANCE.getParserForType();
   }

   private void setDisplayName(String value) {
      Objects.requireNonNull(value);
      this.displayName_ = value;
   }

   private void setDisplayNameBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.displayName_ = value.toStringUtf8();
   }

   private void setOriginalCreatedAt(Timestamp value) {
      Objects.requireNonNull(value);
      this.originalCreatedAt_ = value;
      this.bitField0_ |= 2;
   }

   private void setPendingDeleteAt(Timestamp value) {
      Objects.requireNonNull(value);
      this.pendingDeleteAt_ = value;
      this.bitField0_ |= 4;
   }

   private void setRp(RelyingPartyProto value) {
      Objects.requireNonNull(value);
      this.rp_ = value;
      this.bitField0_ |= 1;
   }

   private void setUserName(String value) {
      Objects.requireNonNull(value);
      this.userName_ = value;
   }

   private void setUserNameBytes(ByteString value) {
      AbstractMessageLite.checkByteStringIsUtf8(value);
      this.userName_ = value.toStringUtf8();
   }

   public static void clearDisplayNameFor(MigrationPlaceholderProto instance) {
      instance.clearDisplayName();
   }

   public static void clearOriginalCreatedAtFor(MigrationPlaceholderProto instance) {
      instance.clearOriginalCreatedAt();
   }

   public static void clearPendingDeleteAtFor(MigrationPlaceholderProto instance) {
      instance.clearPendingDeleteAt();
   }

   public static void clearRpFor(MigrationPlaceholderProto instance) {
      instance.clearRp();
   }

   public static void clearUserNameFor(MigrationPlaceholderProto instance) {
      instance.clearUserName();
   }

   public static void mergeOriginalCreatedAtFor(MigrationPlaceholderProto instance, Timestamp value) {
      instance.mergeOriginalCreatedAt(value);
   }

   public static void mergePendingDeleteAtFor(MigrationPlaceholderProto instance, Timestamp value) {
      instance.mergePendingDeleteAt(value);
   }

   public static void mergeRpFor(MigrationPlaceholderProto instance, RelyingPartyProto value) {
      instance.mergeRp(value);
   }

   public static void setDisplayNameBytesFor(MigrationPlaceholderProto instance, ByteString value) {
      instance.setDisplayNameBytes(value);
   }

   public static void setDisplayNameFor(MigrationPlaceholderProto instance, String value) {
      instance.setDisplayName(value);
   }

   public static void setOriginalCreatedAtFor(MigrationPlaceholderProto instance, Timestamp value) {
      instance.setOriginalCreatedAt(value);
   }

   public static void setPendingDeleteAtFor(MigrationPlaceholderProto instance, Timestamp value) {
      instance.setPendingDeleteAt(value);
   }

   public static void setRpFor(MigrationPlaceholderProto instance, RelyingPartyProto value) {
      instance.setRp(value);
   }

   public static void setUserNameBytesFor(MigrationPlaceholderProto instance, ByteString value) {
      instance.setUserNameBytes(value);
   }

   public static void setUserNameFor(MigrationPlaceholderProto instance, String value) {
      instance.setUserName(value);
   }

   public static MigrationPlaceholderProto defaultInstance() {
      return DEFAULT_INSTANCE;
   }

   public String getDisplayName() {
      return this.displayName_;
   }

   public ByteString getDisplayNameBytes() {
      return ByteString.copyFromUtf8(this.displayName_);
   }

   public Timestamp getOriginalCreatedAt() {
      Timestamp value = this.originalCreatedAt_;
      if (value == null) {
         value = Timestamp.getDefaultInstance();
      }

      return value;
   }

   public Timestamp getPendingDeleteAt() {
      Timestamp value = this.pendingDeleteAt_;
      if (value == null) {
         value = Timestamp.getDefaultInstance();
      }

      return value;
   }

   public RelyingPartyProto getRp() {
      RelyingPartyProto value = this.rp_;
      if (value == null) {
         value = RelyingPartyProto.getDefaultInstance();
      }

      return value;
   }

   public String getUserName() {
      return this.userName_;
   }

   public ByteString getUserNameBytes() {
      return ByteString.copyFromUtf8(this.userName_);
   }

   public boolean hasOriginalCreatedAt() {
      return (this.bitField0_ & 2) != 0;
   }

   public boolean hasPendingDeleteAt() {
      return (this.bitField0_ & 4) != 0;
   }

   public boolean hasRp() {
      return (this.bitField0_ & 1) != 0;
   }

   @Override
   public final Object dynamicMethod(MethodToInvoke method, Object arg0, Object arg1) {
      // dispatches on the ordinal of the requested operation
      switch (method.ordinal()) {
         case 0:
            return (byte)1;
         case 2:
            Object[] objects = new Object[]{"bitField0_", "rp_", "userName_", "displayName_", "originalCreatedAt_", "pendingDeleteAt_"};
            String info = "\u0000\u0005\u0000\u0001\u0001\u0005\u0005\u0000\u0000\u0000\u0001\u1009\u0000\u0002\u0208\u0003\u0208\u0004\u1009\u0001\u0005\u1009\u0002";
            return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, info, objects);
         case 3:
            return new MigrationPlaceholderProto();
         case 4:
            return new Builder(0);
         case 5:
            return DEFAULT_INSTANCE;
         case 6:
            Parser parser = PARSER;
            if (parser == null) {
               synchronized(MigrationPlaceholderProto.class) {
                  parser = PARSER;
                  if (parser == null) {
                     parser = new DefaultInstanceBasedParser(DEFAULT_INSTANCE);
                     PARSER = parser;
                  }
               }
            }

            return parser;
         default:
            throw null;
      }
   }

   static {
      MigrationPlaceholderProto instance = new MigrationPlaceholderProto();
      DEFAULT_INSTANCE = instance;
      GeneratedMessageLite.registerDefaultInstance(MigrationPlaceholderProto.class, instance);
   }

   public static final class Builder extends GeneratedMessageLite.Builder implements MigrationPlaceholderProtoOrBuilder {
      private Builder() {
         super(MigrationPlaceholderProto.defaultInstance());
      }

      public Builder clearDisplayName() {
         this.copyOnWrite();
         MigrationPlaceholderProto.clearDisplayNameFor((MigrationPlaceholderProto)this.instance);
         return this;
      }

      public Builder clearOriginalCreatedAt() {
         this.copyOnWrite();
         MigrationPlaceholderProto.clearOriginalCreatedAtFor((MigrationPlaceholderProto)this.instance);
         return this;
      }

      public Builder clearPendingDeleteAt() {
         this.copyOnWrite();
         MigrationPlaceholderProto.clearPendingDeleteAtFor((MigrationPlaceholderProto)this.instance);
         return this;
      }

      public Builder clearRp() {
         this.copyOnWrite();
         MigrationPlaceholderProto.clearRpFor((MigrationPlaceholderProto)this.instance);
         return this;
      }

      public Builder clearUserName() {
         this.copyOnWrite();
         MigrationPlaceholderProto.clearUserNameFor((MigrationPlaceholderProto)this.instance);
         return this;
      }

      public String getDisplayName() {
         return ((MigrationPlaceholderProto)this.instance).getDisplayName();
      }

      public ByteString getDisplayNameBytes() {
         return ((MigrationPlaceholderProto)this.instance).getDisplayNameBytes();
      }

      public Timestamp getOriginalCreatedAt() {
         return ((MigrationPlaceholderProto)this.instance).getOriginalCreatedAt();
      }

      public Timestamp getPendingDeleteAt() {
         return ((MigrationPlaceholderProto)this.instance).getPendingDeleteAt();
      }

      public RelyingPartyProto getRp() {
         return ((MigrationPlaceholderProto)this.instance).getRp();
      }

      public String getUserName() {
         return ((MigrationPlaceholderProto)this.instance).getUserName();
      }

      public ByteString getUserNameBytes() {
         return ((MigrationPlaceholderProto)this.instance).getUserNameBytes();
      }

      public boolean hasOriginalCreatedAt() {
         return ((MigrationPlaceholderProto)this.instance).hasOriginalCreatedAt();
      }

      public boolean hasPendingDeleteAt() {
         return ((MigrationPlaceholderProto)this.instance).hasPendingDeleteAt();
      }

      public boolean hasRp() {
         return ((MigrationPlaceholderProto)this.instance).hasRp();
      }

      public Builder mergeOriginalCreatedAt(Timestamp value) {
         this.copyOnWrite();
         MigrationPlaceholderProto.mergeOriginalCreatedAtFor((MigrationPlaceholderProto)this.instance, value);
         return this;
      }

      public Builder mergePendingDeleteAt(Timestamp value) {
         this.copyOnWrite();
         MigrationPlaceholderProto.mergePendingDeleteAtFor((MigrationPlaceholderProto)this.instance, value);
         return this;
      }

      public Builder mergeRp(RelyingPartyProto value) {
         this.copyOnWrite();
         MigrationPlaceholderProto.mergeRpFor((MigrationPlaceholderProto)this.instance, value);
         return this;
      }

      public Builder setDisplayName(String value) {
         this.copyOnWrite();
         MigrationPlaceholderProto.setDisplayNameFor((MigrationPlaceholderProto)this.instance, value);
         return this;
      }

      public Builder setDisplayNameBytes(ByteString value) {
         this.copyOnWrite();
         MigrationPlaceholderProto.setDisplayNameBytesFor((MigrationPlaceholderProto)this.instance, value);
         return this;
      }

      public Builder setOriginalCreatedAt(Timestamp.Builder builderForValue) {
         this.copyOnWrite();
         MigrationPlaceholderProto.setOriginalCreatedAtFor((MigrationPlaceholderProto)this.instance, (Timestamp)builderForValue.build());
         return this;
      }

      public Builder setOriginalCreatedAt(Timestamp value) {
         this.copyOnWrite();
         MigrationPlaceholderProto.setOriginalCreatedAtFor((MigrationPlaceholderProto)this.instance, value);
         return this;
      }

      public Builder setPendingDeleteAt(Timestamp.Builder builderForValue) {
         this.copyOnWrite();
         MigrationPlaceholderProto.setPendingDeleteAtFor((MigrationPlaceholderProto)this.instance, (Timestamp)builderForValue.build());
         return this;
      }

      public Builder setPendingDeleteAt(Timestamp value) {
         this.copyOnWrite();
         MigrationPlaceholderProto.setPendingDeleteAtFor((MigrationPlaceholderProto)this.instance, value);
         return this;
      }

      public Builder setRp(RelyingPartyProto.Builder builderForValue) {
         this.copyOnWrite();
         MigrationPlaceholderProto.setRpFor((MigrationPlaceholderProto)this.instance, (RelyingPartyProto)builderForValue.build());
         return this;
      }

      public Builder setRp(RelyingPartyProto value) {
         this.copyOnWrite();
         MigrationPlaceholderProto.setRpFor((MigrationPlaceholderProto)this.instance, value);
         return this;
      }

      public Builder setUserName(String value) {
         this.copyOnWrite();
         MigrationPlaceholderProto.setUserNameFor((MigrationPlaceholderProto)this.instance, value);
         return this;
      }

      public Builder setUserNameBytes(ByteString value) {
         this.copyOnWrite();
         MigrationPlaceholderProto.setUserNameBytesFor((MigrationPlaceholderProto)this.instance, value);
         return this;
      }

      public Builder(int i) {
         this();
      }
   }
}
