package io.presage;

/**
 * Presage$Action compares by this value alone, so each constant is one distinct action kind.
 */
enum Presage$ActionType {
    AdToServe,
    LaunchWithEula,
    Launch,
    LoadWithoutParam,
    LoadWithParam
}
