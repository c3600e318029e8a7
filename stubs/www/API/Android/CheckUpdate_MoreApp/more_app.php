[
  {"name": "Note Pad", "package": "com.example.notepad", "icon": "icon/1.png"},
  {"name": "Sky Clock", "package": "com.example.skyclock", "icon": "icon/2.png"},
  {"name": "Tile Match", "package": "com.example.tilematch", "icon": "icon/3.png"}
]
