#!/usr/bin/env python3
"""Stand-in data: creates a program's SQLite file from src/main/resources/schema.sql plus seed
rows for a run here (one machine settings row, a receipt-number row, a few bottle types and Dias
products).  Does nothing if the file exists, unless --fresh.
  python3 stubs/seed.py DBFILE [--fresh]
Standard library only.
"""
import os, sqlite3, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SETTINGS = ("INSERT INTO MakineBaslangicAyarlari (Sirket, Model, MakineKodu, KonveyorHiz, MetalSensoruAcKapat,"
            " AgirlikOffset, PlastikSiseBirimUcret, MetalSiseBirimUcret, CamSiseBirimUcret, PlastikDeformasyonDegeri,"
            " MetalDeformasyonDegeri, CamDeformasyonDegeri, CihazBakimSiseSayisi, PlastikCopYukseklikSinir,"
            " MetalCopYukseklikSinir, CamCopYukseklikSinir, Tarih) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)")
BOTTLES = ("INSERT INTO NeroSiseBilgileri (Index1, BarkodNumarasi, Markasi, Litre, BosAgirlik, Fotograf, Materyali,"
           " BicimsizSise, EklenmeTarihi, SilindiBilgisi, OzelMurekkepVarYok, En, Boy) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)")
PRODUCTS = ("INSERT INTO DiasSiseBilgileri (Barcode, PackMinWeight, PackMaxWeight, PackMinWidth, PackMaxWidth,"
            " PackMinHeight, PackMaxHeight, Material) VALUES (?,?,?,?,?,?,?,?)")


def seed(path, fresh=False):
    if os.path.exists(path) and not fresh:
        return
    os.makedirs(os.path.dirname(os.path.abspath(path)), exist_ok=True)
    if os.path.exists(path):
        os.remove(path)
    con = sqlite3.connect(path)
    con.executescript(open(os.path.join(ROOT, "src/main/resources/schema.sql"), encoding="utf-8").read())
    con.execute(SETTINGS, ("Test", "5", "03", 30, 1, 20, 1.0, 1.0, 1.0, 25, 25, 25, 50000, 20, 20, 20, "2026-01-01 00:00:00"))
    con.execute("INSERT INTO GunlukFisYazdirmaNumarasi (FisNumarasi, Date) VALUES (?, ?)", (0, "2026-01-01T00:00:00"))
    con.executemany(BOTTLES, [
        (1, "8690000000011", "Su", 0.5, 0.03, "", "Plastik", 0, "2026-01-01", 0, 0, 70, 250),
        (2, "8690000000028", "Gazoz", 0.33, 0.015, "", "Metal", 0, "2026-01-01", 0, 0, 66, 115),
        (3, "8690000000035", "Meyve Suyu", 0.5, 0.3, "", "Cam", 0, "2026-01-01", 0, 0, 70, 200),
    ])
    con.executemany(PRODUCTS, [  # as stubs/dias-products.json serves them
        ("8690000000017", 20, 40, 60, 90, 180, 260, 1),
        ("8690000000024", 10, 25, 50, 70, 100, 170, 3),
        ("8690000000031", 150, 400, 60, 90, 180, 320, 2),
    ])
    con.commit()
    con.close()


if __name__ == "__main__":
    seed(sys.argv[1], "--fresh" in sys.argv)
