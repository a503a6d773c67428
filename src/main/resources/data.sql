-- Seed rows that the jobs start from.
INSERT IGNORE INTO TT_SITE (SITE_ID, SITE_NAME) VALUES (1, 'Back office');
