// Stand-in for OMID's view kinds in a tree walk (renamed).
package com.iab.omid.library.unity3d.walking

enum class c_2 { PARENT_VIEW }
