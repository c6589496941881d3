/*
 * The Companion objects of the first commit's serializable WebAuthn models (CredPropsResult,
 * CredentialDescriptor, AuthenticatorSelectionCriteria, CredentialParameters), which its compiled
 * form holds in classes no file of the first commit keeps; the models only create them.
 */
package unnamed

class CredPropsCompanion
class CredentialDescriptorCompanion
class AuthenticatorSelectionCompanion
class CredentialParametersCompanion
