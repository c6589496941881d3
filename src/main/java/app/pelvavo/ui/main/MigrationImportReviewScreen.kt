package app.pelvavo.ui.main

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

// This file's composable lambdas all capture their values: one that captures nothing would go to
// ComposableSingletons$MigrationImportReviewScreenKt, which the first commit's Java holds.

/** The title of one of the review's lists. */
@Composable
fun ReviewSectionLabel(text: String) {
    Text(text, Modifier.padding(16.dp, 16.dp, 16.dp, 4.dp), color = MaterialTheme.colorScheme.primary)
}
