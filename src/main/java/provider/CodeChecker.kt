package provider

// Lets through only the session state code 101.
internal val CodeChecker = { code: Int -> code == 101 }
