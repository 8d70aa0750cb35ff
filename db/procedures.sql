-- The stored procedures that the program's native SQL calls, loaded by db/create-db.sh once
-- Hibernate has made the tables.

SET TERM ^ ;

-- The open balance of each title on DATA_SALDO: its value less the settlements liquidated up to
-- that date, for the titles in the given ranges (a null bound leaves its filter out). Titles with
-- nothing left open are not returned. TIPO is accepted for the caller's signature and not used.
-- Read by the management cash flow (ListagemFluxoCaixaGerencial).
CREATE OR ALTER PROCEDURE saldo_titulos_proc (
    tipo SMALLINT,
    data_saldo DATE,
    data_base_emissao DATE,
    id_pessoa_inicial BIGINT,
    id_pessoa_final BIGINT,
    data_emissao_inicial DATE,
    data_emissao_final DATE,
    data_inicial DATE,
    data_final DATE,
    id_empresa_inicial BIGINT,
    id_empresa_final BIGINT,
    provisao_inicial SMALLINT,
    provisao_final SMALLINT,
    data_comp_inicial DATE,
    data_comp_final DATE,
    pag_rec_inicial SMALLINT,
    pag_rec_final SMALLINT,
    data_cadastro_ini DATE,
    data_cadastro_fin DATE,
    id_titulo_filtro BIGINT)
RETURNS (
    id_titulo BIGINT,
    valor_titulo DOUBLE PRECISION,
    valor_saldo DOUBLE PRECISION,
    data_emissao DATE)
AS
BEGIN
    FOR SELECT t.id_titulo, t.valor, t.data_emissao,
            t.valor - COALESCE((SELECT SUM(b.valor) FROM baixa_titulo b
                INNER JOIN grupo_de_baixa_formas f ON f.id_grupo_de_baixa_formas = b.id_grupo_de_baixa_formas
                INNER JOIN grupo_de_baixa g ON g.id_grupo_de_baixa = f.id_grupo_de_baixa
                WHERE b.id_titulo = t.id_titulo AND (:data_saldo IS NULL OR g.data_liquidacao <= :data_saldo)), 0)
        FROM titulo t
        LEFT JOIN carteira_cobranca c ON c.id_carteira_cobranca = t.id_carteira_cobranca
        WHERE (:id_titulo_filtro IS NULL OR t.id_titulo = :id_titulo_filtro)
            AND (:data_base_emissao IS NULL OR t.data_emissao <= :data_base_emissao)
            AND (:id_pessoa_inicial IS NULL OR t.id_pessoa BETWEEN :id_pessoa_inicial AND :id_pessoa_final)
            AND (:data_emissao_inicial IS NULL OR t.data_emissao BETWEEN :data_emissao_inicial AND :data_emissao_final)
            AND (:data_inicial IS NULL OR t.data_vencimento BETWEEN :data_inicial AND :data_final)
            AND (:id_empresa_inicial IS NULL OR t.id_empresa BETWEEN :id_empresa_inicial AND :id_empresa_final)
            AND (:provisao_inicial IS NULL OR t.provisao BETWEEN :provisao_inicial AND :provisao_final)
            AND (:data_comp_inicial IS NULL OR t.data_vencimento + COALESCE(c.dias_conpensacao, 0)
                BETWEEN :data_comp_inicial AND :data_comp_final)
            AND (:pag_rec_inicial IS NULL OR t.pag_rec BETWEEN :pag_rec_inicial AND :pag_rec_final)
            AND (:data_cadastro_ini IS NULL OR CAST(t.data_cadastro AS DATE) BETWEEN :data_cadastro_ini AND :data_cadastro_fin)
        INTO :id_titulo, :valor_titulo, :data_emissao, :valor_saldo
    DO
    BEGIN
        IF (valor_saldo > 0) THEN
            SUSPEND;
    END
END^

-- An accounting entry dated in a period that a closing of its company (or of the company's group)
-- blocks is refused; the screens recognise the exception by its name (LancamentoFrame).
CREATE OR ALTER EXCEPTION periodo_contabil_bloqueado 'Periodo contabil bloqueado por encerramento'^

CREATE OR ALTER TRIGGER lancamento_periodo_bloqueado FOR lancamento
ACTIVE BEFORE INSERT OR UPDATE POSITION 0
AS
BEGIN
    IF (EXISTS (SELECT 1 FROM encerramento_contabil e
                WHERE e.bloquear_periodo = 1
                  AND NEW.data_lancamento >= e.data_inicial
                  AND NEW.data_lancamento < DATEADD(1 DAY TO CAST(e.data_final AS DATE))
                  AND (e.id_empresa = NEW.id_empresa OR e.id_grupo_empresa = NEW.id_grupo_empresa))) THEN
        EXCEPTION periodo_contabil_bloqueado 'Periodo contabil bloqueado por encerramento em ' || CAST(NEW.data_lancamento AS DATE);
END^

SET TERM ; ^

COMMIT;
