/*
 * Converts stored passkey records between their protobuf form and the in-memory PasskeyRecord with
 * its parts, in both directions. fromProto reads each field in turn and turns every unrecognized
 * enum value or unset requester into an InvalidStoredDataException, which leaves unchecked through
 * sneakyThrow. toProto walks the record and fills the nested builders. Optional parts round-trip
 * by presence: a missing PRF message gives a null PRF security level, a missing pending-delete
 * time gives NoPendingDelete, and toProto writes each only when present.
 */
package unnamed;

import app.pelvavo.store.proto.CoseAlgorithmProto;
import app.pelvavo.store.proto.DiscoverabilityProto;
import app.pelvavo.store.proto.HybridRequesterProto;
import app.pelvavo.store.proto.KeySecurityLevelProto;
import app.pelvavo.store.proto.KeystoreProto;
import app.pelvavo.store.proto.PasskeyRecordProto;
import app.pelvavo.store.proto.PrfProto;
import app.pelvavo.store.proto.RelyingPartyProto;
import app.pelvavo.store.proto.UserProto;

import java.lang.invoke.VarHandle;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public abstract class PasskeyStore {

	/**
	 * Every exception thrown while building, checked or not, reaches the catch below, so callers
	 * can receive InvalidStoredDataException even though this method declares nothing.
	 */
	public static final PasskeyRecord fromProto(PasskeyRecordProto proto) {
		try {
			String credentialId = proto.getCredentialId();

			var relyingParty = relyingPartyFromProto(proto.getRp());

			var userInfo = new UserInfo(
				proto.getUser().getHandle(),
				proto.getUser().getName(),
				proto.getUser().getDisplayName()
			);

			int signCount = proto.getSignCount();

			PasskeyRequester requester;
			// The requester is a oneof: each set case builds its own PasskeyRequester subtype, and
			// an unset one is treated as corrupt stored data.
			switch (proto.getRequesterCase()) {
				case CALLING_PACKAGE -> {
					String callingPackage = proto.getCallingPackage();
					var callingPackageRequester = new CallingPackageRequester();
					callingPackageRequester.callingPackage = callingPackage;
					// The fence keeps the store to callingPackage from being reordered after the
					// object is published through requester, so a thread that later sees the
					// reference also sees the field.
					VarHandle.storeStoreFence();
					requester = callingPackageRequester;
				}
				case HYBRID -> {
					// The initiation is kept as a 1-based value
					byte initiationValue = switch (proto.getHybrid().getInitiation()) {
						case QR_CODE -> 1;
						case NFC -> 2;
						case UNRECOGNIZED -> throw new InvalidStoredDataException("unrecognized hybrid initiation in stored passkey");
					};
					var hybridRequester = new HybridRequester();
					hybridRequester.initiationValue = initiationValue;
					// This is the same ordering as for the calling-package requester: the
					// initiation value is written before the object can be shared.
					VarHandle.storeStoreFence();
					requester = hybridRequester;
				}
				case REQUESTER_NOT_SET -> {
					throw new InvalidStoredDataException("missing requester in stored passkey");
				}
				default -> {
					throw new NoWhenBranchMatchedException();
				}
			}

			var createdAt = TimestampConverter.toInstant(proto.getCreatedAt());

			var algorithm = switch (proto.getKeystore().getCoseAlgorithm()) {
				case UNRECOGNIZED -> throw new InvalidStoredDataException("unrecognized COSE algorithm in stored passkey");
				case COSE_ALGORITHM_PROTO_ES256 -> CoseAlgorithm.ES256;
				case COSE_ALGORITHM_PROTO_ED25519 -> CoseAlgorithm.ED25519;
				case COSE_ALGORITHM_PROTO_ML_DSA_65 -> CoseAlgorithm.ML_DSA_65;
				case COSE_ALGORITHM_PROTO_ML_DSA_87 -> CoseAlgorithm.ML_DSA_87;
			};

			KeySecurityLevel securityLevel = securityLevelFromProto(proto.getKeystore().getSecurityLevel());

			var publicKeySpki = proto.getKeystore().getPublicKeySpki();

			// PRF data is optional. Without the sub-message the PRF security level stays null,
			// which toProto reads as no PRF and skips.
			KeySecurityLevel prfSecurityLevel = proto.getKeystore().hasPrf() ?
				securityLevelFromProto(proto.getKeystore().getPrf().getSecurityLevel()) :
				null;

			var keyInfo = new KeyInfo2(
				algorithm,
				securityLevel,
				publicKeySpki,
				prfSecurityLevel
			);

			PendingDeleteState pendingDelete;
			// A record is pending deletion only when the timestamp is present. Otherwise the
			// shared NoPendingDelete singleton stands for no scheduled deletion.
			if (proto.hasPendingDeleteAt()) {
				var pendingDeleteAt = new PendingDeleteAt();
				pendingDeleteAt.at = TimestampConverter.toInstant(proto.getPendingDeleteAt());
				pendingDelete = pendingDeleteAt;
			} else {
				pendingDelete = NoPendingDelete.INSTANCE;
			}

			var lastUsedAt = TimestampConverter.toInstant(proto.getLastUsedAt());

			boolean likelyInvalid = proto.getLikelyInvalid();

			// UNRECOGNIZED covers stored numbers this enum does not know, so such data fails here
			// instead of being given a default.
			boolean discoverable = switch (proto.getDiscoverability()) {
				case DISCOVERABILITY_PROTO_DISCOVERABLE -> true;
				case DISCOVERABILITY_PROTO_NON_DISCOVERABLE -> false;
				case UNRECOGNIZED -> throw new InvalidStoredDataException("unrecognized discoverability in stored passkey");
			};

			return new PasskeyRecord(
				credentialId,
				relyingParty,
				userInfo,
				signCount,
				requester,
				createdAt,
				keyInfo,
				pendingDelete,
				lastUsedAt,
				likelyInvalid,
				discoverable
			);
		} catch (Throwable thrown) {
			// sneakyThrow always throws, so this throw never runs; it only lets the method end
			// without a return.
			throw sneakyThrow(thrown);
		}
	}

	public static final RelyingParty relyingPartyFromProto(RelyingPartyProto proto) {
		// A name equal to the id is kept as an empty name
		String name = Objects.equals(proto.getName(), proto.getId()) ? null : proto.getName();
		return new RelyingParty(
			proto.getId(),
			name == null ? "" : name
		);
	}

	public static final KeySecurityLevel securityLevelFromProto(KeySecurityLevelProto proto)
	throws InvalidStoredDataException {
		// Both the key level and the PRF level go through this method, so they reject unrecognized
		// values with the same error.
		return switch (proto) {
			case UNRECOGNIZED -> throw new InvalidStoredDataException("unrecognized security level in stored passkey");
			case KEY_SECURITY_LEVEL_PROTO_STRONGBOX -> KeySecurityLevel.StrongBox;
			case KEY_SECURITY_LEVEL_PROTO_TRUSTED_ENVIRONMENT -> KeySecurityLevel.TrustedEnvironment;
		};
	}

	/**
	 * This is the inverse of fromProto. A requester that is neither known subtype, or an
	 * initiation byte outside the handled values, throws NoWhenBranchMatchedException instead of producing a
	 * record.
	 */
	public static final PasskeyRecordProto toProto(PasskeyRecord record) {
		var relyingParty = record.rp;
		var userInfo = record.user;

		var keystoreBuilder = KeystoreProto.newBuilder()
			.setCoseAlgorithm(switch (record.keyInfo.algorithm) {
				case ES256 -> CoseAlgorithmProto.COSE_ALGORITHM_PROTO_ES256;
				case ED25519 -> CoseAlgorithmProto.COSE_ALGORITHM_PROTO_ED25519;
				case ML_DSA_65 -> CoseAlgorithmProto.COSE_ALGORITHM_PROTO_ML_DSA_65;
				case ML_DSA_87 -> CoseAlgorithmProto.COSE_ALGORITHM_PROTO_ML_DSA_87;
			})
			.setSecurityLevel(switch (record.keyInfo.securityLevel) {
				case StrongBox -> KeySecurityLevelProto.KEY_SECURITY_LEVEL_PROTO_STRONGBOX;
				case TrustedEnvironment -> KeySecurityLevelProto.KEY_SECURITY_LEVEL_PROTO_TRUSTED_ENVIRONMENT;
			})
			.setPublicKeySpki(record.keyInfo.publicKeySpki);

		// The PRF sub-message is present exactly when the PRF security level is non-null, matching
		// the hasPrf check in fromProto.
		if (record.keyInfo.prfSecurityLevel != null) {
			keystoreBuilder.setPrf(PrfProto.newBuilder().setSecurityLevel(switch (record.keyInfo.prfSecurityLevel) {
				case StrongBox -> KeySecurityLevelProto.KEY_SECURITY_LEVEL_PROTO_STRONGBOX;
				case TrustedEnvironment -> KeySecurityLevelProto.KEY_SECURITY_LEVEL_PROTO_TRUSTED_ENVIRONMENT;
			}).build());
		}

		var builder = PasskeyRecordProto.newBuilder()
			.setCredentialId(record.credentialId)
			.setRp(RelyingPartyProto.newBuilder()
				.setId(relyingParty.id)
				.setName(relyingParty.name)
			)
			.setUser(UserProto.newBuilder()
				.setHandle(userInfo.handle)
				.setName(userInfo.name)
				.setDisplayName(userInfo.displayName)
			)
			.setSignCount(record.signCount);

		if (record.requester instanceof CallingPackageRequester r) {
			builder.setCallingPackage(r.callingPackage);
		} else if (record.requester instanceof HybridRequester r) {
			HybridRequesterProto.Initiation initiation;
			// The byte is read unsigned, so a stored -1 is seen as 255 and falls to the default
			// branch.
			switch (Byte.toUnsignedInt(r.initiationValue)) {
				case 1 -> initiation = HybridRequesterProto.Initiation.QR_CODE;
				case 2 -> initiation = HybridRequesterProto.Initiation.NFC;
				default -> {
					throw new NoWhenBranchMatchedException();
				}
			}
			builder.setHybrid(HybridRequesterProto.newBuilder().setInitiation(initiation));
		} else {
			throw new NoWhenBranchMatchedException();
		}

		builder
			.setCreatedAt(TimestampConverter.toProtoTimestamp(record.createdAt))
			.setKeystore(keystoreBuilder)
			.setLastUsedAt(TimestampConverter.toProtoTimestamp(record.lastUsedAt))
			.setLikelyInvalid(record.likelyInvalid)
			.setDiscoverability(record.discoverable ? DiscoverabilityProto.DISCOVERABILITY_PROTO_DISCOVERABLE : DiscoverabilityProto.DISCOVERABILITY_PROTO_NON_DISCOVERABLE);

		// Only a PendingDeleteAt writes a timestamp. NoPendingDelete leaves the field unset, so
		// hasPendingDeleteAt is false when the record is read back.
		if (record.pendingDelete instanceof PendingDeleteAt del) {
			builder.setPendingDeleteAt(TimestampConverter.toProtoTimestamp(del.at));
		}

		return builder.build();
	}

	// Rethrows any throwable, checked ones included, without declaring it
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged. The
		// RuntimeException return type lets callers write a throw in front of the call.
		throw (T) thrown;
	}
}
