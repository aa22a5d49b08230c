-- SQLite schema of both programs: Database (machine program) and SolvaLio.SolvaLio_2 (Dias program).
CREATE TABLE IF NOT EXISTS NeroSiseBilgileri (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    Index1 INTEGER,
    BarkodNumarasi TEXT,
    Markasi TEXT,
    Litre REAL,
    BosAgirlik REAL,
    Fotograf TEXT,
    Materyali TEXT,
    BicimsizSise INTEGER,
    EklenmeTarihi TEXT,
    SilindiBilgisi INTEGER,
    OzelMurekkepVarYok INTEGER,
    En REAL,
    Boy REAL
);
CREATE TABLE IF NOT EXISTS MakineBaslangicAyarlari (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    Sirket TEXT,
    Model TEXT,
    MakineKodu TEXT,
    KonveyorHiz INTEGER,
    MetalSensoruAcKapat INTEGER,
    AgirlikOffset INTEGER,
    PlastikSiseBirimUcret REAL,
    MetalSiseBirimUcret REAL,
    CamSiseBirimUcret REAL,
    PlastikDeformasyonDegeri INTEGER,
    MetalDeformasyonDegeri INTEGER,
    CamDeformasyonDegeri INTEGER,
    CihazBakimSiseSayisi INTEGER,
    PlastikCopYukseklikSinir INTEGER,
    MetalCopYukseklikSinir INTEGER,
    CamCopYukseklikSinir INTEGER,
    Tarih TEXT
);
CREATE TABLE IF NOT EXISTS GunlukFisYazdirmaNumarasi (
    FisNumarasi INTEGER,
    Date TEXT
);
CREATE TABLE IF NOT EXISTS DepozitoBilgiSistemiFisBilgileri (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    barcode TEXT,
    datetime TEXT,
    totalCount INTEGER,
    machineId INTEGER,
    NeroVeritabani INTEGER,
    TucaVeriTabani INTEGER
);
CREATE TABLE IF NOT EXISTS DepozitoBilgiSistemiItems (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    ean TEXT,
    fisBarkodNo TEXT,
    count INTEGER,
    materialType INTEGER
);
CREATE TABLE IF NOT EXISTS PhotoAndBarkodNo (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    FisNumarasi TEXT,
    Image BLOB,
    BarkodNo TEXT,
    DeformasyonYuzdesi REAL
);
CREATE TABLE IF NOT EXISTS DiasSiseBilgileri (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    Barcode TEXT,
    PackMinWeight REAL,
    PackMaxWeight REAL,
    PackMinWidth REAL,
    PackMaxWidth REAL,
    PackMinHeight REAL,
    PackMaxHeight REAL,
    Material INTEGER
);
CREATE TABLE IF NOT EXISTS DiasTransActionResult (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    guid TEXT,
    timestamp TEXT,
    rvm TEXT,
    rvmId TEXT,
    firstBottleTime TEXT,
    endTime TEXT,
    sessionId TEXT,
    userId TEXT,
    created TEXT,
    containerCount INTEGER,
    DataSendOk INTEGER
);
CREATE TABLE IF NOT EXISTS DiasContainers (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    SessionId TEXT,
    Barcode TEXT,
    Count INTEGER,
    Material INTEGER
);
CREATE TABLE IF NOT EXISTS DiasKullaniciUrunBilgileri (
    Id INTEGER PRIMARY KEY AUTOINCREMENT,
    SessionId TEXT,
    Barcode TEXT,
    Material INTEGER,
    Weight REAL,
    Height REAL,
    Width REAL,
    Photo BLOB,
    Result INTEGER
);
