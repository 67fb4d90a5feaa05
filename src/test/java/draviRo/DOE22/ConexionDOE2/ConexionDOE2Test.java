/*
 * Runs ConexionDOE2 against the DOE2 folder and the .inp file, and checks both running the
 * programs and reading their results. correBDL and correSIM return 0 on success and a non-zero
 * code when the .inp or the weather file is missing. The result getters only give data once
 * iniciaLecturaResultados has loaded the component list. Without it they return -1 for counts,
 * null for names and monthly arrays, and -99.99 for single values.
 */
package draviRo.DOE22.ConexionDOE2;

import static draviRo.DOE22.ConexionDOE2.ConexionDOE2.*;
import static org.junit.Assert.*;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Through the stand-in stubs/ConexionDOE22.c, with the results of INP/...nhk.
 */
public class ConexionDOE2Test {

    static final String DOE2 = "stubs/DOE-2";
    static final String INP = "INP/torre sevillana forjados adiabaticos uso oficinas.inp";

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void correBDLySIM() throws IOException {
        ConexionDOE2 doe22 = new ConexionDOE2(DOE2, INP);
        // The weather file only has to exist: an empty temporary SEVILLA.bin is enough for a zero
        // exit code, while adding ".no" names a file that was never created.
        String met = carpeta.newFile("SEVILLA.bin").getPath();
        assertEquals(0, doe22.correBDL());
        assertEquals(0, doe22.correSIM(met));
        assertNotEquals(0, doe22.correSIM(met + ".no"));

        // With an .inp path that does not exist, both steps must report failure, even with a valid
        // weather file.
        ConexionDOE2 sinInp = new ConexionDOE2(DOE2, "INP/no existe.inp");
        assertNotEquals(0, sinInp.correBDL());
        assertNotEquals(0, sinInp.correSIM(met));
    }

    @Test
    public void leeResultados() {
        ConexionDOE2 doe22 = new ConexionDOE2(DOE2, INP);
        // This call must succeed before any getter below can return data.
        assertTrue(doe22.iniciaLecturaResultados());
        assertEquals(2, doe22.getNComponentes(COMP_SPACE, TYPE_ALL));
        // Filtering the spaces by type 1 instead of TYPE_ALL finds none.
        assertEquals(0, doe22.getNComponentes(COMP_SPACE, 1));
        // Component indexes count from 0, so with two spaces index 1 is the second one, and index
        // 2 is past the end and gives null.
        assertEquals("Espacio NORTE", doe22.getNombreComponente(COMP_SPACE, TYPE_ALL, 1));
        assertNull(doe22.getNombreComponente(COMP_SPACE, TYPE_ALL, 2));

        assertEquals(1234.5f, doe22.getResultado_AnualGlobal(2001001), 0);
        // Months also count from 0: month 1 gives 35.5, the second value of the monthly array
        // checked below for the same entry.
        assertEquals(35.5f, doe22.getResultado_MesGlobal(1004020, 1), 0);
        assertEquals(321.25f, doe22.getResultado_AnualComponente(1005001, "Espacio SUR"), 0);
        assertEquals(56.75f, doe22.getResultado_MesComponente(1005059, "Espacio SUR", 0), 0);
        // Sin línea en el archivo, o entrada que no está en NHRList
        assertEquals(-99.99f, doe22.getResultado_MesComponente(1005059, "Espacio SUR", 1), 0);
        assertEquals(-99.99f, doe22.getResultado_AnualGlobal(2001002), 0);

        // The delta of 0 asks for exact float equality, which holds because every expected value
        // is a whole number or ends in .5 or .25, all exact in binary.
        float[] global = { 40.5f, 35.5f, 28.5f, 15.5f, 6.5f, 1.5f, 0.5f, 0.5f, 2.5f, 12.5f, 25.5f, 38.5f };
        float[] sur = { 12.25f, 10.25f, 8.25f, 5.25f, 2.25f, 1.25f, 0.25f, 0.25f, 1.25f, 4.25f, 7.25f, 11.25f };
        float[] caldera = { 90, 80, 62, 33, 14, 3, 2, 2, 5, 27, 56, 85 };
        assertArrayEquals(global, doe22.getResultados_MensualesGlobal(1004020), 0);
        assertArrayEquals(sur, doe22.getResultados_MensualesComponente(1005030, "Espacio SUR"), 0);
        assertArrayEquals(caldera, doe22.getResultados_MensualesComponente2(2315030, "Caldera"), 0);
        // An entry without data gives null here rather than an array of -99.99 values.
        assertNull(doe22.getResultados_MensualesComponente2(2315031, "Caldera"));
    }

    @Test
    public void sinNHRListNiResultados() {
        // The empty temporary folder is passed as the DOE-2 folder, so no NHRList is found there
        // and loading fails.
        ConexionDOE2 sinLista = new ConexionDOE2(carpeta.getRoot().getPath(), INP);
        assertFalse(sinLista.iniciaLecturaResultados());
        assertEquals(-1, sinLista.getNComponentes(COMP_SPACE, TYPE_ALL));
        assertNull(sinLista.getNombreComponente(COMP_SPACE, TYPE_ALL, 0));
        assertEquals(-99.99f, sinLista.getResultado_AnualGlobal(2001001), 0);
        assertNull(sinLista.getResultados_MensualesComponente(1005030, "Espacio SUR"));

        // set_ficInp no encontró el .inp, así que no hay .nhk que cargar
        ConexionDOE2 sinInp = new ConexionDOE2(DOE2, "INP/no existe.inp");
        assertFalse(sinInp.iniciaLecturaResultados());
        assertEquals(-1, sinInp.getNComponentes(COMP_SPACE, TYPE_ALL));
    }
}
