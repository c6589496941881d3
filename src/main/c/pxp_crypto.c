/*
 * libpxp_crypto: the crypto of CTAP 2.2's hybrid transport on the authenticator (phone) side,
 * QR-initiated, for app.pelvavo.pxp.crypto.PxpNative. Only OpenSSL 3's libcrypto.
 *
 *  - createAdvert: the BLE advert, AES-256 of the 16-byte plaintext under eidKey[0:32] followed
 *    by the first 4 bytes of HMAC-SHA256(eidKey[32:64], ciphertext),
 *    eidKey = HKDF-SHA256(QR secret, no salt, LE32(1), 64).
 *  - open: the Noise responder of Noise_KNpsk0_P256_AESGCM_SHA256 (prologue 0x01, the initiator's
 *    static key = the QR public key, psk = HKDF-SHA256(QR secret, advert plaintext, LE32(3), 32)),
 *    then Split: the first key carries initiator -> responder (our reads), the second
 *    responder -> initiator (our writes) (Noise spec, 5.2 Split and 5.3).
 *  - encrypt/decrypt: AES-256-GCM, empty AAD, one 32-bit counter per direction from 0, nonce =
 *    8 zero bytes || big-endian counter (Noise's AESGCM nonce, 12.3: 32 zero bits || 64-bit
 *    big-endian n); plaintext padded with zeros plus a final byte giving their number, so that the
 *    total is a multiple of 32. decrypt checks only that the count fits in the message, as peers do
 *    (some put a frame byte before the padded payload, so the total need not be a multiple of 32).
 *
 * Errors: bad input (null or wrong-length arrays, a point not on the curve, a bad tag or padding,
 * a zero handle) throws IllegalArgumentException; an OpenSSL or allocation failure or an exhausted
 * counter throws IllegalStateException. A session is not thread-safe: callers serialise per handle.
 */
#include <jni.h>
#include <limits.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>
#include <openssl/bn.h>
#include <openssl/crypto.h>
#include <openssl/ec.h>
#include <openssl/evp.h>
#include <openssl/hmac.h>
#include <openssl/obj_mac.h>

#define SECRET_LEN 16            /* QR secret */
#define ADVERT_LEN 16            /* advert plaintext */
#define CPOINT_LEN 33            /* SEC1 compressed P-256 point */
#define POINT_LEN 65             /* SEC1 uncompressed P-256 point */
#define TAG_LEN 16
#define MSG_LEN (POINT_LEN + TAG_LEN) /* both handshake messages: e || tag of the empty payload */
#define PAD_TO 32

enum { OK, BAD, INTERNAL };      /* BAD -> IllegalArgumentException, INTERNAL -> IllegalStateException */
enum { PURPOSE_EID = 1, PURPOSE_PSK = 3 };

static const char NOISE_NAME[] = "Noise_KNpsk0_P256_AESGCM_SHA256"; /* 31 bytes: h = name || 0 */
static const uint8_t PROLOGUE[1] = {1};                           /* QR-initiated */
static const uint8_t ZERO[32];

typedef struct {
    uint8_t read_key[32], write_key[32];
    uint32_t read_n, write_n;
    uint8_t reply[MSG_LEN];
} session;

/* Noise SymmetricState; its nonce is always 0 here (each key encrypts once before MixKey resets it) */
typedef struct { uint8_t ck[32], h[32], k[32]; } noise;

/* ---- primitives ---- */

/* RFC 5869 HKDF-SHA256 (empty salt = 32 zero bytes). Noise's HKDF(ck, ikm, n) is salt = ck, no info. */
static int hkdf(uint8_t *out, size_t len, const uint8_t *salt, size_t salt_len,
                const uint8_t *ikm, size_t ikm_len, const uint8_t *info, size_t info_len) {
    uint8_t prk[32], t[32], buf[32 + 4 + 1];
    unsigned int n;
    size_t t_len = 0, done = 0;
    int ok = info_len <= 4 && len <= 255 * 32
        && HMAC(EVP_sha256(), salt_len ? salt : ZERO, salt_len ? salt_len : 32,
                ikm_len ? ikm : ZERO, ikm_len, prk, &n) != NULL;
    for (uint8_t i = 1; ok && done < len; i++) { /* T(i) = HMAC(prk, T(i-1) || info || i) */
        memcpy(buf, t, t_len);
        if (info_len) memcpy(buf + t_len, info, info_len);
        buf[t_len + info_len] = i;
        ok = HMAC(EVP_sha256(), prk, 32, buf, t_len + info_len + 1, t, &n) != NULL;
        t_len = 32;
        size_t c = len - done < 32 ? len - done : 32;
        if (ok) memcpy(out + done, t, c);
        done += c;
    }
    OPENSSL_cleanse(prk, sizeof prk); OPENSSL_cleanse(t, sizeof t); OPENSSL_cleanse(buf, sizeof buf);
    return ok;
}

/* The hybrid transport's derivation: HKDF-SHA256(secret, salt, info = LE32(purpose)). */
static int derive(uint8_t *out, size_t len, const uint8_t *secret, const uint8_t *salt, size_t salt_len,
                  uint32_t purpose) {
    uint8_t info[4] = {purpose & 0xff, (purpose >> 8) & 0xff, (purpose >> 16) & 0xff, purpose >> 24};
    return hkdf(out, len, salt, salt_len, secret, SECRET_LEN, info, 4);
}

/* AES-256-GCM with a 12-byte nonce. Seal: out = ct || tag (len + 16 bytes). Open: in = ct || tag
 * (len counts both), out = len - 16 bytes; 0 on a bad tag. in == out is allowed. */
static int gcm(int seal, const uint8_t key[32], const uint8_t nonce[12], const uint8_t *ad, size_t ad_len,
               const uint8_t *in, size_t len, uint8_t *out) {
    if (len > INT_MAX - TAG_LEN || (!seal && len < TAG_LEN)) return 0;
    int body = (int)(seal ? len : len - TAG_LEN), n;
    uint8_t tag[TAG_LEN];
    if (!seal) memcpy(tag, in + body, TAG_LEN);
    EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();
    int ok = c != NULL
        && EVP_CipherInit_ex(c, EVP_aes_256_gcm(), NULL, key, nonce, seal)
        && (ad_len == 0 || EVP_CipherUpdate(c, NULL, &n, ad, (int)ad_len))
        && (seal || EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_SET_TAG, TAG_LEN, tag))
        && (body == 0 || EVP_CipherUpdate(c, out, &n, in, body))
        && EVP_CipherFinal_ex(c, out + body, &n) > 0
        && (!seal || EVP_CIPHER_CTX_ctrl(c, EVP_CTRL_GCM_GET_TAG, TAG_LEN, out + body));
    EVP_CIPHER_CTX_free(c);
    return ok;
}

/* A P-256 point from SEC1 bytes of the given form (0x02/0x03 compressed or 0x04 uncompressed);
 * OpenSSL checks that it is on the curve. NULL if not. */
static EC_POINT *point(const EC_GROUP *g, const uint8_t *b, size_t len, BN_CTX *bc) {
    if (len == CPOINT_LEN ? (b[0] != 2 && b[0] != 3) : b[0] != 4) return NULL;
    EC_POINT *p = EC_POINT_new(g);
    if (p && !EC_POINT_oct2point(g, p, b, len, bc)) { EC_POINT_free(p); p = NULL; }
    return p;
}

/* ECDH: the x coordinate of priv * pub. */
static int ecdh(uint8_t out[32], const EC_GROUP *g, const BIGNUM *priv, const EC_POINT *pub, BN_CTX *bc) {
    EC_POINT *r = EC_POINT_new(g);
    BIGNUM *x = BN_new();
    int ok = r && x && EC_POINT_mul(g, r, NULL, pub, priv, bc) && !EC_POINT_is_at_infinity(g, r)
        && EC_POINT_get_affine_coordinates(g, r, x, NULL, bc) && BN_bn2binpad(x, out, 32) == 32;
    EC_POINT_clear_free(r);
    BN_clear_free(x);
    return ok;
}

/* ---- Noise SymmetricState (Noise spec, 5.2) ---- */

static int mix_hash(noise *s, const uint8_t *data, size_t len) {
    EVP_MD_CTX *c = EVP_MD_CTX_new();
    int ok = c && EVP_DigestInit_ex(c, EVP_sha256(), NULL) && EVP_DigestUpdate(c, s->h, 32)
        && EVP_DigestUpdate(c, data, len) && EVP_DigestFinal_ex(c, s->h, NULL);
    EVP_MD_CTX_free(c);
    return ok;
}

static int mix_key(noise *s, const uint8_t *ikm, size_t len) {
    uint8_t o[64];
    int ok = hkdf(o, 64, s->ck, 32, ikm, len, NULL, 0);
    memcpy(s->ck, o, 32); memcpy(s->k, o + 32, 32);
    OPENSSL_cleanse(o, sizeof o);
    return ok;
}

static int mix_key_and_hash(noise *s, const uint8_t *ikm, size_t len) {
    uint8_t o[96];
    int ok = hkdf(o, 96, s->ck, 32, ikm, len, NULL, 0) && mix_hash(s, o + 32, 32);
    memcpy(s->ck, o, 32); memcpy(s->k, o + 64, 32);
    OPENSSL_cleanse(o, sizeof o);
    return ok;
}

/* ---- the responder's handshake ---- */

static int handshake(session *s, const uint8_t secret[SECRET_LEN], const uint8_t qr_pub[CPOINT_LEN],
                     const uint8_t msg[MSG_LEN], const uint8_t advert[ADVERT_LEN]) {
    EC_GROUP *g = EC_GROUP_new_by_curve_name(NID_X9_62_prime256v1);
    BN_CTX *bc = BN_CTX_new();
    BIGNUM *e = BN_secure_new();
    EC_POINT *rs = NULL, *re = NULL, *e_pub = NULL;
    noise ns;
    uint8_t rs_bytes[POINT_LEN], psk[32], dh[32], keys[64], empty[1];
    int rc = INTERNAL;

    if (!g || !bc || !e) goto out;
    if (!(rs = point(g, qr_pub, CPOINT_LEN, bc)) || !(re = point(g, msg, POINT_LEN, bc))) { rc = BAD; goto out; }
    if (EC_POINT_point2oct(g, rs, POINT_CONVERSION_UNCOMPRESSED, rs_bytes, POINT_LEN, bc) != POINT_LEN
        || !derive(psk, 32, secret, advert, ADVERT_LEN, PURPOSE_PSK)) goto out;

    /* Initialize: h = protocol name padded to 32 bytes, ck = h; then the prologue and the
     * pre-message "-> s" (the initiator's static key, uncompressed) */
    memset(ns.h, 0, 32);
    memcpy(ns.h, NOISE_NAME, sizeof NOISE_NAME - 1);
    memcpy(ns.ck, ns.h, 32);
    if (!mix_hash(&ns, PROLOGUE, 1) || !mix_hash(&ns, rs_bytes, POINT_LEN)) goto out;

    /* message 1, "-> psk, e", then DecryptAndHash of the (empty) payload; psk mode mixes e as a key */
    if (!mix_key_and_hash(&ns, psk, 32) || !mix_hash(&ns, msg, POINT_LEN) || !mix_key(&ns, msg, POINT_LEN)) goto out;
    if (!gcm(0, ns.k, ZERO, ns.h, 32, msg + POINT_LEN, TAG_LEN, empty)) { rc = BAD; goto out; }
    if (!mix_hash(&ns, msg + POINT_LEN, TAG_LEN)) goto out;

    /* message 2, "<- e, ee, se", then EncryptAndHash of an empty payload */
    const BIGNUM *order = EC_GROUP_get0_order(g);
    do {
        if (!BN_priv_rand_range(e, order)) goto out;
    } while (BN_is_zero(e));
    BN_set_flags(e, BN_FLG_CONSTTIME);
    if (!(e_pub = EC_POINT_new(g)) || !EC_POINT_mul(g, e_pub, e, NULL, NULL, bc)
        || EC_POINT_point2oct(g, e_pub, POINT_CONVERSION_UNCOMPRESSED, s->reply, POINT_LEN, bc) != POINT_LEN
        || !mix_hash(&ns, s->reply, POINT_LEN) || !mix_key(&ns, s->reply, POINT_LEN)
        || !ecdh(dh, g, e, re, bc) || !mix_key(&ns, dh, 32)      /* ee */
        || !ecdh(dh, g, e, rs, bc) || !mix_key(&ns, dh, 32)      /* se: our e, their s */
        || !gcm(1, ns.k, ZERO, ns.h, 32, empty, 0, s->reply + POINT_LEN)
        || !mix_hash(&ns, s->reply + POINT_LEN, TAG_LEN)) goto out;

    /* Split: (initiator -> responder, responder -> initiator) */
    if (!hkdf(keys, 64, ns.ck, 32, NULL, 0, NULL, 0)) goto out;
    memcpy(s->read_key, keys, 32);
    memcpy(s->write_key, keys + 32, 32);
    s->read_n = s->write_n = 0;
    rc = OK;
out:
    OPENSSL_cleanse(&ns, sizeof ns); OPENSSL_cleanse(psk, sizeof psk);
    OPENSSL_cleanse(dh, sizeof dh); OPENSSL_cleanse(keys, sizeof keys);
    EC_POINT_free(rs); EC_POINT_free(re); EC_POINT_free(e_pub);
    BN_clear_free(e); BN_CTX_free(bc); EC_GROUP_free(g);
    return rc;
}

/* nonce = 8 zero bytes || big-endian counter */
static void nonce(uint8_t out[12], uint32_t n) {
    memset(out, 0, 8);
    out[8] = n >> 24; out[9] = n >> 16; out[10] = n >> 8; out[11] = n;
}

/* ---- JNI ---- */

static void fail(JNIEnv *env, int rc, const char *msg) {
    jclass c = (*env)->FindClass(env, rc == BAD ? "java/lang/IllegalArgumentException"
                                                : "java/lang/IllegalStateException");
    if (c) (*env)->ThrowNew(env, c, msg);
}

/* Copies a byte[] of exactly len bytes. */
static int get(JNIEnv *env, jbyteArray a, uint8_t *out, jsize len) {
    if (!a || (*env)->GetArrayLength(env, a) != len) return 0;
    (*env)->GetByteArrayRegion(env, a, 0, len, (jbyte *)out);
    return 1;
}

static jbyteArray make(JNIEnv *env, const uint8_t *b, size_t len) {
    jbyteArray a = (*env)->NewByteArray(env, (jsize)len); /* NULL with OutOfMemoryError pending */
    if (a) (*env)->SetByteArrayRegion(env, a, 0, (jsize)len, (const jbyte *)b);
    return a;
}

#define FN(name) JNICALL Java_app_pelvavo_pxp_crypto_PxpNative_##name

JNIEXPORT jbyteArray FN(createAdvert)(JNIEnv *env, jobject self, jbyteArray secret_a, jbyteArray plain_a) {
    (void)self;
    uint8_t secret[SECRET_LEN], plain[ADVERT_LEN], eid[64], out[20], mac[32];
    unsigned int n;
    int len, ok;
    jbyteArray r = NULL;
    if (!get(env, secret_a, secret, SECRET_LEN) || !get(env, plain_a, plain, ADVERT_LEN)) {
        fail(env, BAD, "createAdvert: need a 16-byte secret and a 16-byte advert plaintext");
        return NULL;
    }
    EVP_CIPHER_CTX *c = EVP_CIPHER_CTX_new();
    ok = c && derive(eid, 64, secret, NULL, 0, PURPOSE_EID)
        && EVP_EncryptInit_ex(c, EVP_aes_256_ecb(), NULL, eid, NULL) && EVP_CIPHER_CTX_set_padding(c, 0)
        && EVP_EncryptUpdate(c, out, &len, plain, ADVERT_LEN) && len == ADVERT_LEN
        && HMAC(EVP_sha256(), eid + 32, 32, out, ADVERT_LEN, mac, &n) != NULL;
    EVP_CIPHER_CTX_free(c);
    if (ok) {
        memcpy(out + ADVERT_LEN, mac, 4);
        r = make(env, out, sizeof out);
    } else {
        fail(env, INTERNAL, "createAdvert: OpenSSL failure");
    }
    OPENSSL_cleanse(secret, sizeof secret); OPENSSL_cleanse(plain, sizeof plain);
    OPENSSL_cleanse(eid, sizeof eid);
    return r;
}

JNIEXPORT jlong FN(open)(JNIEnv *env, jobject self, jbyteArray secret_a, jbyteArray qr_a, jbyteArray msg_a,
                         jbyteArray advert_a) {
    (void)self;
    uint8_t secret[SECRET_LEN], qr[CPOINT_LEN], msg[MSG_LEN], advert[ADVERT_LEN];
    if (!get(env, secret_a, secret, SECRET_LEN) || !get(env, qr_a, qr, CPOINT_LEN)
        || !get(env, msg_a, msg, MSG_LEN) || !get(env, advert_a, advert, ADVERT_LEN)) {
        fail(env, BAD, "open: need a 16-byte secret, a 33-byte key, an 81-byte message, a 16-byte advert");
        return 0;
    }
    session *s = OPENSSL_zalloc(sizeof *s);
    int rc = s ? handshake(s, secret, qr, msg, advert) : INTERNAL;
    OPENSSL_cleanse(secret, sizeof secret); OPENSSL_cleanse(advert, sizeof advert);
    if (rc != OK) {
        OPENSSL_clear_free(s, sizeof *s);
        fail(env, rc, rc == BAD ? "open: handshake refused" : "open: OpenSSL failure");
        return 0;
    }
    return (jlong)(intptr_t)s;
}

JNIEXPORT jbyteArray FN(handshakeReply)(JNIEnv *env, jobject self, jlong handle) {
    (void)self;
    session *s = (session *)(intptr_t)handle;
    if (!s) { fail(env, BAD, "handshakeReply: no session"); return NULL; }
    return make(env, s->reply, MSG_LEN);
}

JNIEXPORT jbyteArray FN(encrypt)(JNIEnv *env, jobject self, jlong handle, jbyteArray pt_a) {
    (void)self;
    session *s = (session *)(intptr_t)handle;
    if (!s || !pt_a) { fail(env, BAD, "encrypt: no session or no plaintext"); return NULL; }
    jsize len = (*env)->GetArrayLength(env, pt_a);
    if (len > INT_MAX - 2 * PAD_TO - TAG_LEN) { fail(env, BAD, "encrypt: too long"); return NULL; }
    if (s->write_n == UINT32_MAX) { fail(env, INTERNAL, "encrypt: counter exhausted"); return NULL; }
    size_t padded = ((size_t)len + PAD_TO) & ~(size_t)(PAD_TO - 1); /* room for >= 1 length byte */
    uint8_t *buf = OPENSSL_zalloc(padded + TAG_LEN), iv[12];
    jbyteArray r = NULL;
    if (!buf) { fail(env, INTERNAL, "encrypt: out of memory"); return NULL; }
    (*env)->GetByteArrayRegion(env, pt_a, 0, len, (jbyte *)buf);
    buf[padded - 1] = (uint8_t)(padded - len - 1);
    nonce(iv, s->write_n);
    if (gcm(1, s->write_key, iv, NULL, 0, buf, padded, buf)) {
        s->write_n++;
        r = make(env, buf, padded + TAG_LEN);
    } else {
        fail(env, INTERNAL, "encrypt: OpenSSL failure");
    }
    OPENSSL_clear_free(buf, padded + TAG_LEN);
    return r;
}

JNIEXPORT jbyteArray FN(decrypt)(JNIEnv *env, jobject self, jlong handle, jbyteArray ct_a) {
    (void)self;
    session *s = (session *)(intptr_t)handle;
    if (!s || !ct_a) { fail(env, BAD, "decrypt: no session or no ciphertext"); return NULL; }
    jsize len = (*env)->GetArrayLength(env, ct_a);
    if (len < TAG_LEN + 1) { fail(env, BAD, "decrypt: too short"); return NULL; }
    if (s->read_n == UINT32_MAX) { fail(env, INTERNAL, "decrypt: counter exhausted"); return NULL; }
    uint8_t *buf = OPENSSL_malloc(len), iv[12];
    jbyteArray r = NULL;
    if (!buf) { fail(env, INTERNAL, "decrypt: out of memory"); return NULL; }
    (*env)->GetByteArrayRegion(env, ct_a, 0, len, (jbyte *)buf);
    nonce(iv, s->read_n);
    size_t body = (size_t)len - TAG_LEN;
    if (!gcm(0, s->read_key, iv, NULL, 0, buf, len, buf)) {
        fail(env, BAD, "decrypt: bad tag");             /* counter unchanged, as in Noise */
    } else {
        s->read_n++;                                    /* an authentic message is consumed */
        size_t pad = buf[body - 1];
        if (pad + 1 > body) fail(env, BAD, "decrypt: bad padding");
        else r = make(env, buf, body - pad - 1);
    }
    OPENSSL_clear_free(buf, len);
    return r;
}

JNIEXPORT void FN(close)(JNIEnv *env, jobject self, jlong handle) {
    (void)env; (void)self;
    OPENSSL_clear_free((session *)(intptr_t)handle, sizeof(session)); /* NULL-safe */
}
