/*
 * Checks how JeArchivoInp loads a BDL input file into commands, keywords and comments, and finds
 * them by command type, position or name. It also checks a round trip: a command is deleted and
 * another inserted, the file is saved to a temporary folder and reloaded, and names, values and
 * comments must survive.
 */
package draviRo.DOE22.archivo;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JeArchivoInpTest {

    static final String INP = "INP/torre sevillana forjados adiabaticos uso oficinas.inp";

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void cargaComandosKeywordsYComentarios() throws IOException {
        JeArchivoInp inp = new JeArchivoInp();
        inp.cargar(INP);
        assertEquals(13, inp.getNum_Componentes());
        // 13 components but only 9 commands, so 4 of the loaded components are not commands.
        assertEquals(9, inp.getNum_InpCommand());
        assertEquals(2, inp.getNum_InpCommand("SPACE"));
        assertEquals("INPUT BDL", inp.getInpCommand(0).getCommand());
        JeCommandInp titulo = inp.getInpCommand(1);
        // A command written without a name is given the uname "sinNombre".
        assertEquals("sinNombre", titulo.getUname());
        assertEquals("*Torre sevillana forjados adiabaticos uso oficinas*", titulo.getKeyword("LINE-1").getValor());

        // Names are compared with their quotes included, as they appear in the file.
        JeCommandInp sur = inp.findInpCommand("SPACE", "\"Espacio SUR\"");
        assertEquals("\"Poligono SUR\"", sur.getKeyword("POLYGON").getValor());
        // A parenthesised value is kept whole, nested parentheses included, with the spacing it
        // had in the file.
        assertEquals("( \"Horario oficinas\", ( 8, 19 ) )", sur.getKeyword("PEOPLE-SCHEDULE").getValor());
        JeCommandInp norte = inp.findLastInpCommand("SPACE");
        assertEquals("\"Espacio NORTE\"", norte.getUname());
        assertSame(sur, inp.getInpCommand("SPACE", 0));
        assertEquals(Arrays.asList(sur, norte), inp.getInpCommands("SPACE"));
        assertNull(inp.findInpCommand("SPACE", "\"Espacio ESTE\""));
        assertTrue(inp.findInpComment("Parámetros generales").getComentario().startsWith("$"));
    }

    @Test
    public void comandoSinFinalizar() throws IOException {
        File sinFin = carpeta.newFile("sinFin.inp");
        // The command has no ".." terminator, so loading must fail, and the message must quote the
        // command's first line to locate it.
        Files.write(sinFin.toPath(), Arrays.asList("\"Espacio SUR\" = SPACE", "   AREA = 120"));
        IOException e = assertThrows(IOException.class, () -> new JeArchivoInp().cargar(sinFin.getPath()));
        assertTrue(e.getMessage().contains("\"Espacio SUR\" = SPACE"));

        // Un comentario como último campo del archivo
        File comentarioFinal = carpeta.newFile("comentarioFinal.inp");
        // After the ".." that closes the command, the "$" line is loaded as a component of its
        // own, giving 2 components.
        Files.write(comentarioFinal.toPath(), Arrays.asList("\"Espacio SUR\" = SPACE", "   AREA = 120 ..", "$ Fin"));
        JeArchivoInp inp = new JeArchivoInp();
        inp.cargar(comentarioFinal.getPath());
        assertEquals(2, inp.getNum_Componentes());
        assertNotNull(inp.findInpComment("Fin"));
    }

    @Test
    public void editaYSalva() throws IOException {
        JeArchivoInp inp = new JeArchivoInp();
        inp.cargar(INP);
        inp.del(inp.findInpCommand("SPACE", "\"Espacio NORTE\""));
        JeCommandInp este = new JeCommandInp(inp, "SPACE", "\"Espacio ESTE\"");
        este.addKeyword(new JeKeywordInp(este, "AREA", true, "95"));
        // Inserting right after SUR makes ESTE the second SPACE, which is why index 1 is read back
        // below.
        inp.add(inp.indexOf(inp.findInpCommand("SPACE", "\"Espacio SUR\"")) + 1, este);
        String copia = carpeta.getRoot().getPath() + "/copia.inp";
        inp.salvar(copia);

        JeArchivoInp leido = new JeArchivoInp();
        leido.cargar(copia);
        // One command was deleted and one added, so the count stays at 13.
        assertEquals(13, leido.getNum_Componentes());
        assertNull(leido.findInpCommand("SPACE", "\"Espacio NORTE\""));
        assertEquals("95", leido.getInpCommand("SPACE", 1).getKeyword("AREA").getValor());
        assertEquals("*Torre sevillana forjados adiabaticos uso oficinas*",
                leido.findInpCommand("TITLE", "sinNombre").getKeyword("LINE-1").getValor());
        assertNotNull(leido.findInpComment("Parámetros generales"));
        // A value split over two lines keeps the line break and the leading space of the
        // continuation line after saving and reloading.
        assertEquals("( 0, 0, 0, 0, 0, 0, 0, 0.1, 0.9, 1, 1, 1, 0.5, 0.5,\n 1, 1, 1, 1, 0.3, 0, 0, 0, 0, 0 )",
                leido.findInpCommand("DAY-SCHEDULE-PD", "\"Horario oficinas\"").getKeyword("VALUES").getValor());
    }
}
