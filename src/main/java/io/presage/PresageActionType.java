package io.presage;

/**
 * PresageAction compares by this value alone, so each constant is one distinct action kind.
 */
enum PresageActionType {
    AdToServe,
    LaunchWithEula,
    Launch,
    LoadWithoutParam,
    LoadWithParam
}
