package com.albelio.shifto.models

// A named collection of wallpapers: the image URI strings, and the first of them as its cover.
// Stored as JSON by Gson.
class CollectionModel(
    val collectionName: String,
    val collectionThumbnail: String,
    val collectionImages: ArrayList<String>
)
