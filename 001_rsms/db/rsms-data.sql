-- PostgreSQL stand-in for the RSMS data on SAP HANA: the rows that the service
-- reads. Loaded by setup-db.sh after rsms-schema.sql.

INSERT INTO DUMMY VALUES ('X');

INSERT INTO EL_GOLDEN_OPERATION_T (ENTITY_NAME, SOURCE_LABEL) VALUES ('EVENT', 'FG');
